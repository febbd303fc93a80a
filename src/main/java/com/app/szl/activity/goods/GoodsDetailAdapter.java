/*
 * Adapts a list of item attributes to rows that each show a name and a value. getView reuses a
 * recycled row through the ViewHolder kept in its tag. It inflates the row and looks up the two
 * TextViews only for a new row.
 */
package com.app.szl.activity.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.entity.GoodsEntity;

import java.util.List;

/**
 * 商品详情页的商品属性列表：每行一个属性名和属性值。
 */
public class GoodsDetailAdapter extends BaseAdapter {
	/**
	 * This list is held by reference and getCount reads its size each time, so it must not be
	 * null; changes appear after notifyDataSetChanged.
	 */
	private List<GoodsEntity.ItemAttrBean> attrs;
	private Context context;

	public GoodsDetailAdapter(List<GoodsEntity.ItemAttrBean> attrs, Context context) {
		this.attrs = attrs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return attrs.size();
	}

	@Override
	public Object getItem(int position) {
		return attrs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated with a null parent, so the layout params on the row's root in
			// XML are not applied.
			convertView = View.inflate(context, R.layout.item_goods_detail_attr, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.item_attr_name);
			holder.value = (TextView) convertView.findViewById(R.id.item_attr_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(attrs.get(position).getAttrname());
		holder.value.setText(attrs.get(position).getAttrvalue());
		return convertView;
	}

	/**
	 * Caches the two TextViews so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView name;
		TextView value;
	}
}
