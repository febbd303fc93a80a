/*
 * Feeds the settlement page's goods list from an ArrayList of OrderDetailEntity. The count and the
 * items come straight from that list, and each row is inflated from layout_item_settle_goods.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.szl.R;
import com.app.szl.entity.OrderDetailEntity;

import java.util.ArrayList;

/**
 * 结算页面商品列表适配器
 */
public class SettleAccountsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<OrderDetailEntity> list;

	/**
	 * The list is kept by reference and must not be null, since getCount calls size on it.
	 */
	public SettleAccountsAdapter(ArrayList<OrderDetailEntity> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OrderDetailEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh inflation hides the button; a recycled convertView already had it hidden
		// when it was first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_settle_goods, null);
			// 结算时不显示评价按钮
			convertView.findViewById(R.id.order_item_btn_pj).setVisibility(View.GONE);
		}
		return convertView;
	}
}
