/*
 * Connects the bank-card screen's layout views to the activity's fields through ButterKnife's
 * Finder, and sends clicks on three of those views to the activity's single click method. bind
 * must run after the layout exists, because every lookup is a required one. unbind clears the same
 * nine fields afterwards.
 */
package com.app.szl.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class MyBankCardAdtivity$$ViewBinder<T extends com.app.szl.activity.user.MyBankCardAdtivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is found, cast into its field and, if
        // clickable, given a listener before the next lookup overwrites the local.
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so a
        // layout missing any of these ids breaks binding.
        view = finder.findRequiredView(source, R.id.mycard_gh_bt, "field 'bt' and method 'OnMyClick'");
        target.bt = finder.castView(view, R.id.mycard_gh_bt, "field 'bt'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handled, so a fast double tap reaches OnMyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llBack' and method 'OnMyClick'");
        target.llBack = finder.castView(view, R.id.ll_left, "field 'llBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.mycard_type, "field 'bname'");
        target.bname = finder.castView(view, R.id.mycard_type, "field 'bname'");
        view = finder.findRequiredView(source, R.id.img_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.img_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.withdraw_payid, "field 'bid'");
        target.bid = finder.castView(view, R.id.withdraw_payid, "field 'bid'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'OnMyClick'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnMyClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mycard_name, "field 'name'");
        target.name = finder.castView(view, R.id.mycard_name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field bound above stops the target from keeping references to views after
        // unbinding. The click listeners stay attached to the views themselves.
        target.bt = null;
        target.llBack = null;
        target.tvRight = null;
        target.bname = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.bid = null;
        target.llRight = null;
        target.name = null;
    }
}
