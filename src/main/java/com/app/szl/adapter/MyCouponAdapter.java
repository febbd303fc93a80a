/*
 * Renders coupon rows on the checkout screen from a list owned by the caller. Each row shows face
 * value, minimum spend, type name and validity range, with a selected or unselected mark. The
 * selected index is fixed when the adapter is built, so changing the choice takes a new adapter.
 * An index outside the list, such as -1, marks no row.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.entity.MyAllCouponEntity;

import java.util.ArrayList;

/**
 * 结算页的优惠券列表：面值、使用条件、类型、有效期；第 selected 行标为已选。
 */
public class MyCouponAdapter extends BaseAdapter {
	private ArrayList<MyAllCouponEntity> coupons;
	private Context context;
	/**
	 * Compared with each row's position; only the constructor sets it.
	 */
	private int selected;// 当前选中的优惠券

	public MyCouponAdapter(ArrayList<MyAllCouponEntity> coupons, Context context, int selected) {
		this.coupons = coupons;
		this.context = context;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.my_coupon_list_item, null);
			holder = new ViewHolder();
			holder.faceValue = (TextView) convertView.findViewById(R.id.coupon_face_value);
			holder.limit = (TextView) convertView.findViewById(R.id.coupon_limit);
			holder.typeName = (TextView) convertView.findViewById(R.id.coupon_type_name);
			holder.time = (TextView) convertView.findViewById(R.id.coupon_time);
			holder.select = (ImageView) convertView.findViewById(R.id.coupon_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyAllCouponEntity coupon = coupons.get(position);
		// Server values are joined into the text as they are; for example, face value 10 shows as
		// ￥10 and lower limit 100 fills the minimum-spend text with 100.
		holder.faceValue.setText("￥" + coupon.getFace_value());
		holder.limit.setText("满" + coupon.getLower_limit_amount() + "可用");
		holder.typeName.setText(coupon.getCoupon_type_name());
		holder.time.setText("有效期：" + coupon.getStart_time() + " 至 " + coupon.getEnd_time());
		// Both branches set the image, so a recycled row never keeps the wrong mark.
		if (position == selected) {
			holder.select.setImageResource(R.drawable.selected_ok);
		} else {
			holder.select.setImageResource(R.drawable.selected_no);
		}
		return convertView;
	}

	class ViewHolder {
		TextView faceValue, limit, typeName, time;
		ImageView select;
	}
}
