/*
 * Connects each field of a MyCashListAdapter row holder to its view in the row layout, and clears
 * them again. bind looks up each of the eight views by resource id in the source, casts it to the
 * field's type and stores it on the target. unbind sets the same eight fields back to null. bind
 * has to run on an inflated row before any of the holder's fields are read.
 */
package com.app.szl.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.szl.R;

public class MyCashListAdapter$ViewHolder$$ViewBinder<T extends MyCashListAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with an error naming the field in the description string when the id
    // is missing from the source, so every id listed here must exist in the row layout.
    View view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_goods_style, "field 'tvGoodsStyle'");
    // castView checks the found view against the field's declared type. The same id and
    // description are passed so that a mismatch message names this field.
    target.tvGoodsStyle = ((TextView)finder.castView(view, R.id.item_list_my_cash_goods_style, "field 'tvGoodsStyle'"));
    view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_time_js, "field 'tvTimeJs'");
    target.tvTimeJs = ((TextView)finder.castView(view, R.id.item_list_my_cash_time_js, "field 'tvTimeJs'"));
    view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = ((TextView)finder.castView(view, R.id.item_list_my_cash_price, "field 'tvOrderPrice'"));
    view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_goods_status, "field 'tvGoodsStatus'");
    target.tvGoodsStatus = ((TextView)finder.castView(view, R.id.item_list_my_cash_goods_status, "field 'tvGoodsStatus'"));
    view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_time_cj, "field 'tvTimeCj'");
    target.tvTimeCj = ((TextView)finder.castView(view, R.id.item_list_my_cash_time_cj, "field 'tvTimeCj'"));
    view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_cjygsr_price, "field 'tvGetMoney'");
    target.tvGetMoney = ((TextView)finder.castView(view, R.id.item_list_my_cash_cjygsr_price, "field 'tvGetMoney'"));
    view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = ((TextView)finder.castView(view, R.id.item_list_my_cash_goods_name, "field 'tvGoodsName'"));
    // This is the only ImageView among the bindings; the other seven are TextViews.
    view = (View)finder.findRequiredView(source, R.id.item_list_my_cash_goods_iv, "field 'ivGoods'");
    target.ivGoods = ((ImageView)finder.castView(view, R.id.item_list_my_cash_goods_iv, "field 'ivGoods'"));
  }

  @Override
  public void unbind(T target)
  {
    // Clearing the references stops the holder from pointing at the views of a discarded row.
    target.tvGoodsStyle = null;
    target.tvTimeJs = null;
    target.tvOrderPrice = null;
    target.tvGoodsStatus = null;
    target.tvTimeCj = null;
    target.tvGetMoney = null;
    target.tvGoodsName = null;
    target.ivGoods = null;
  }
}
