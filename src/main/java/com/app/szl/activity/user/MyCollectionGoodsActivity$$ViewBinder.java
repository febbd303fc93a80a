/*
 * Connects MyCollectionGoodsActivity's annotated view fields to views in its layout and routes
 * clicks on two of them to the activity's OnMyClick. bind looks up each id in the source, casts
 * the view to the field type and stores it. For img_right and ll_left it also attaches a debounced
 * click listener that passes the clicked view to OnMyClick. unbind clears the six fields but
 * leaves the listeners on the views.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.szl.R;

public class MyCollectionGoodsActivity$$ViewBinder<T extends MyCollectionGoodsActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'OnMyClick'");
    target.imgRight = ((ImageView)finder.castView(view, R.id.img_right, "field 'imgRight'"));
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a fast double tap calls OnMyClick only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.OnMyClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = ((LinearLayout)finder.castView(view, R.id.ll_layout, "field 'llLayout'"));
    view = (View)finder.findRequiredView(source, R.id.ll_right, "field 'llright'");
    target.llright = ((LinearLayout)finder.castView(view, R.id.ll_right, "field 'llright'"));
    // The description names both the field and the method, so an error for a missing ll_left
    // mentions both uses.
    view = (View)finder.findRequiredView(source, R.id.ll_left, "field 'llleft' and method 'OnMyClick'");
    target.llleft = ((LinearLayout)finder.castView(view, R.id.ll_left, "field 'llleft'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.OnMyClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_display_null, "field 'TvDisplayNUll'");
    target.TvDisplayNUll = ((TextView)finder.castView(view, R.id.tv_display_null, "field 'TvDisplayNUll'"));
    view = (View)finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = ((TextView)finder.castView(view, R.id.title, "field 'title'"));
  }

  @Override
  public void unbind(T target)
  {
    target.imgRight = null;
    target.llLayout = null;
    target.llright = null;
    target.llleft = null;
    target.TvDisplayNUll = null;
    target.title = null;
  }
}
