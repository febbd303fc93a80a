/*
 * Lists the goods inside one after-sale record, one row per entry in its item list, showing image,
 * name, price and quantity. Image paths are resolved against the shared domain constant. The
 * quantity is shown after a multiplication sign.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.activity.goods.AfterSaleBean;
import com.app.szl.constant.Const;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 一条售后记录中的商品
 */
public class MyAfterListItemAdapter extends BaseAdapter {
	private Context context;
	private AfterSaleBean.ListsBean entity;

	public MyAfterListItemAdapter(AfterSaleBean.ListsBean entity, Context context, String status,
			int saleAfterOrOrder, int parentPosition) {
		this.entity = entity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count is the record's item count; the list must not be null, and an empty list
		// gives no rows.
		return entity.getIteminfo().size();
	}

	@Override
	public AfterSaleBean.ListsBean.IteminfoBean getItem(int position) {
		return entity.getIteminfo().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_after_sale_list, null);
			holder = new ViewHolder();
			holder.ivGoods = (ImageView) convertView.findViewById(R.id.order_item_f_img);
			holder.tvName = (TextView) convertView.findViewById(R.id.order_f_tv_name);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.order_item_f_tv_price);
			holder.tvCount = (TextView) convertView.findViewById(R.id.order_item_f_tv_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AfterSaleBean.ListsBean.IteminfoBean bean = getItem(position);
		// The URL is Const.Domain plus the relative img path from the record, loaded with the
		// image loader's default handling.
		ImageLoader.getInstance().displayImage(Const.Domain + bean.getImg(), holder.ivGoods);
		holder.tvName.setText(bean.getItemname());
		holder.tvPrice.setText("￥" + bean.getPrice());
		holder.tvCount.setText("×" + bean.getNumber());
		return convertView;
	}

	class ViewHolder {
		ImageView ivGoods;
		TextView tvName;
		TextView tvPrice;
		TextView tvCount;
	}
}
