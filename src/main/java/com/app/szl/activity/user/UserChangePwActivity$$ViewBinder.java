/*
 * Connects the views of a change-password screen to fields of the target activity and routes
 * clicks on two of them to its OnMyClick method. bind finds each view by id, casts it into the
 * matching field and gives the two clickable layouts a debouncing listener; unbind clears the same
 * four fields, so the fields hold views only between bind and unbind.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class UserChangePwActivity$$ViewBinder<T extends UserChangePwActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.change_pw_back, "field 'llBack' and method 'OnMyClick'");
    target.llBack = finder.castView(view, R.id.change_pw_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_pw_et_new, "field 'etNew'");
    target.etNew = finder.castView(view, R.id.change_pw_et_new, "field 'etNew'");
    view = finder.findRequiredView(source, R.id.change_pw_et_old, "field 'etOld'");
    target.etOld = finder.castView(view, R.id.change_pw_et_old, "field 'etOld'");
    // Both listeners call the same OnMyClick, which tells the back and save layouts apart by view
    // id.
    view = finder.findRequiredView(source, R.id.change_pw_cave, "field 'llCace' and method 'OnMyClick'");
    target.llCace = finder.castView(view, R.id.change_pw_cave, "field 'llCace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnMyClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llBack = null;
    target.etNew = null;
    target.etOld = null;
    target.llCace = null;
  }
}
