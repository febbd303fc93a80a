/*
 * Wires a WithdrawCashActivity's nine views into its fields by id and sends clicks on the withdraw
 * button and the back area to OnMyClick. Each findRequiredView is paired with a castView into the
 * field's declared type, so a missing id or a view of another type stops binding at that point.
 * llRight is bound as a plain field with no listener. unbind nulls all nine fields.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.withdraw_payid, "field 'tvPayId'");
    target.tvPayId = finder.castView(view, R.id.withdraw_payid, "field 'tvPayId'");
    view = finder.findRequiredView(source, R.id.withdraw_paytype, "field 'tvPayTpye'");
    target.tvPayTpye = finder.castView(view, R.id.withdraw_paytype, "field 'tvPayTpye'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.withdrawcash_tx_bt, "field 'btTx' and method 'OnMyClick'");
    target.btTx = finder.castView(view, R.id.withdrawcash_tx_bt, "field 'btTx'");
    // The debounced listener forwards the tapped view, and OnMyClick tells the button from the
    // back area by its id. The debounce keeps a quick double tap from reaching OnMyClick twice, so
    // it cannot start two withdraw requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.withdraw_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.withdrawcash_je_et, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.withdrawcash_je_et, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.withdraw_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.withdraw_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMyClick(p0);
      }
    });
  }

  /**
   * This clears the fields only. The click listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.llRight = null;
    target.tvPayId = null;
    target.tvPayTpye = null;
    target.tvTitle = null;
    target.btTx = null;
    target.tvName = null;
    target.etMoney = null;
    target.tvPrice = null;
    target.llBack = null;
  }
}
