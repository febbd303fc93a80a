/*
 * Connects OrderDetailActivity's annotated fields to the views in its layout and forwards clicks
 * to its click handler. bind looks up each required view by resource id, casts it to the field's
 * declared type and stores it on the target, and three of those views also get a debouncing
 * listener that calls OnMyClick. unbind clears the same fifteen fields that bind sets.
 */
package com.app.szl.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;
import com.app.view.MyListView;

/**
 * The type parameter lets the binder write the package-private fields and call the package-private
 * OnMyClick directly on any OrderDetailActivity or subclass of it.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind(this) in onCreate. findRequiredView fails with its description
     * string if the id is absent from the inflated layout, and castView fails the same way if the
     * view is not of the field's type, so the layout and the activity's fields must be kept in
     * step.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and a listener is attached to it straight after
        // the matching lookup, before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.order_detail_tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.order_detail_tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.order_detail_tv_moble, "field 'tvMoble'");
        target.tvMoble = finder.castView(view, R.id.order_detail_tv_moble, "field 'tvMoble'");
        // btnRightThree gets no click listener here; the activity sets one itself when it renders
        // the order.
        view = finder.findRequiredView(source, R.id.order_detail_order_bt, "field 'btnRightThree'");
        target.btnRightThree = finder.castView(view, R.id.order_detail_order_bt, "field 'btnRightThree'");
        view = finder.findRequiredView(source, R.id.order_detail_tv_yunfei_price, "field 'tvYunFei'");
        target.tvYunFei = finder.castView(view, R.id.order_detail_tv_yunfei_price, "field 'tvYunFei'");
        view = finder.findRequiredView(source, R.id.order_adapter_goods_mlv, "field 'mlv'");
        target.mlv = finder.castView(view, R.id.order_adapter_goods_mlv, "field 'mlv'");
        view = finder.findRequiredView(source, R.id.order_detail_cancle_bt, "field 'btCancle' and method 'OnMyClick'");
        target.btCancle = finder.castView(view, R.id.order_detail_cancle_bt, "field 'btCancle'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, then passes the clicked view to OnMyClick, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_detail_order_pay_bt, "field 'btPay' and method 'OnMyClick'");
        target.btPay = finder.castView(view, R.id.order_detail_order_pay_bt, "field 'btPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_detail_tv_address, "field 'tvAdress'");
        target.tvAdress = finder.castView(view, R.id.order_detail_tv_address, "field 'tvAdress'");
        view = finder.findRequiredView(source, R.id.order_detail_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.order_detail_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.ll_btn, "field 'rlBtn'");
        target.rlBtn = finder.castView(view, R.id.ll_btn, "field 'rlBtn'");
        view = finder.findRequiredView(source, R.id.order_detail_tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.order_detail_tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.order_detail_back, "field 'llBack' and method 'OnMyClick'");
        target.llBack = finder.castView(view, R.id.order_detail_back, "field 'llBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_detail_tv_should_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.order_detail_tv_should_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.order_detail_tv_orderid, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.order_detail_tv_orderid, "field 'tvOrderId'");
        view = finder.findRequiredView(source, R.id.order_detail_tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.order_detail_tv_pay_money, "field 'tvPayMoney'");
    }

    /**
     * Dropping these references stops the activity from holding its views after the layout is
     * released; the listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvStatus = null;
        target.tvMoble = null;
        target.btnRightThree = null;
        target.tvYunFei = null;
        target.mlv = null;
        target.btCancle = null;
        target.btPay = null;
        target.tvAdress = null;
        target.tvName = null;
        target.rlBtn = null;
        target.tvTotalPrice = null;
        target.llBack = null;
        target.tvPrice = null;
        target.tvOrderId = null;
        target.tvPayMoney = null;
    }
}
