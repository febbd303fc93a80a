/*
 * Lists the goods of one order on the after-sale request screen, one row per item in the order
 * bean. Rows reuse the settlement goods layout with its review button hidden. Each row shows the
 * item's image, name, spec, price and quantity.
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
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderEntity;
import com.app.utils.ReleaseBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 申请售后页面：订单中的商品
 */
public class AfterSaleAdapter extends BaseAdapter {
	private Context context;
	private OrderEntity.ListsBean beans;

	public AfterSaleAdapter(OrderEntity.ListsBean beans, Context context) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count follows the order's item list directly, so that list must not be null; an
		// empty list gives no rows.
		return beans.getIteminfo().size();
	}

	@Override
	public OrderEntity.ListsBean.IteminfoBean getItem(int position) {
		return beans.getIteminfo().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_settle_goods, null);
			holder = new ViewHolder();
			holder.ivGoods = (ImageView) convertView.findViewById(R.id.settle_accounts_iv);
			holder.tvName = (TextView) convertView.findViewById(R.id.settle_accounts_goods_name);
			holder.tvStyle = (TextView) convertView.findViewById(R.id.settle_accounts_goods_style);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.settle_accounts_goods_price);
			holder.tvNum = (TextView) convertView.findViewById(R.id.settle_accounts_goods_num);
			// 此处不评价
			convertView.findViewById(R.id.order_item_btn_pj).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderEntity.ListsBean.IteminfoBean bean = getItem(position);
		// The image URL is the domain constant plus the item's relative img path, and
		// ReleaseBitmap is passed as the loading listener.
		ImageLoader.getInstance().displayImage(Const.Domain + bean.getImg(), holder.ivGoods, new ReleaseBitmap());
		holder.tvName.setText(bean.getItemname());
		holder.tvStyle.setText(bean.getSpecvale());
		holder.tvPrice.setText("￥" + bean.getPrice());
		holder.tvNum.setText("数量x" + bean.getNumber());
		return convertView;
	}

	class ViewHolder {
		ImageView ivGoods;
		TextView tvName;
		TextView tvStyle;
		TextView tvPrice;
		TextView tvNum;
	}
}
