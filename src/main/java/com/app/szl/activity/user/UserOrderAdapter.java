/*
 * Backs the order list. It keeps a flat list of order beans copied from each OrderEntity page and
 * renders each one as a row with a nested goods list. Tapping the row or any of its goods opens
 * the order detail screen. The activity builds a new adapter for page 1 and calls addItem for each
 * later page, which appends and refreshes. Each row maps the server's status code to a label, and
 * only completed orders (status 9) are flagged as reviewable; that flag goes to both the nested
 * goods adapter and the detail screen.
 */
package com.app.szl.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.activity.detail.OrderDetailActivity;
import com.app.szl.entity.OrderEntity;
import com.app.utils.MySharedData;
import com.app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表：每行一个订单，内嵌该订单的商品，点击进入订单详情
 */
public class UserOrderAdapter extends BaseAdapter {
	private Context context;
	private String uid;
	/**
	 * The adapter owns this list, so appended pages accumulate here; the entities passed in are
	 * not kept.
	 */
	private List<OrderEntity.ListsBean> lists = new ArrayList<OrderEntity.ListsBean>();

	public UserOrderAdapter(OrderEntity entity, Context context, Handler handler, int urlStatus,
			ProgressDialog dialog) {
		this.context = context;
		// Read from shared preferences once, then handed to every nested goods adapter.
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		lists.addAll(entity.getLists());
	}

	/** 加载下一页 */
	public void addItem(OrderEntity entity) {
		lists.addAll(entity.getLists());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public OrderEntity.ListsBean getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_order, null);
			holder = new ViewHolder();
			holder.tvOrdernum = (TextView) convertView.findViewById(R.id.order_item_tv_ordernum);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.order_item_tv_status);
			holder.lvGoods = (MyListView) convertView.findViewById(R.id.order_item_lv_goods);
			holder.tvCount = (TextView) convertView.findViewById(R.id.tv_order_count);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_totail_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderEntity.ListsBean bean = getItem(position);
		String status = bean.getOrderstatus();
		// Codes 0 and 1 are awaiting payment, 3 and 6 awaiting shipment, 8 awaiting receipt, 9
		// completed, 4 returned and 2 cancelled. Any other code clears the label, so a recycled
		// row does not keep an old status.
		if (status.equals("0") || status.equals("1")) {
			holder.tvStatus.setText("待付款");
		} else if (status.equals("3") || status.equals("6")) {
			holder.tvStatus.setText("待发货");
		} else if (status.equals("8")) {
			holder.tvStatus.setText("待收货");
		} else if (status.equals("9")) {
			holder.tvStatus.setText("已完成");
		} else if (status.equals("4")) {
			holder.tvStatus.setText("已退货");
		} else if (status.equals("2")) {
			holder.tvStatus.setText("已取消");
		} else {
			holder.tvStatus.setText("");
		}
		holder.tvOrdernum.setText("订单号：" + bean.getOrder_sn());
		// 已完成的订单可评价
		final boolean isPj = status.equals("9");
		// A new nested adapter is set on every bind, because the row view may have been recycled
		// from another order.
		holder.lvGoods.setAdapter(new UserOrderGoodsAdapter(bean, context, isPj, bean.getOrderid(), uid));
		int count = 0;
		// Sums each goods entry's number field; for example, quantities 2 and 3 show 5 items. Each
		// number must parse as an integer.
		for (int i = 0; i < bean.getIteminfo().size(); i++) {
			count += Integer.parseInt(bean.getIteminfo().get(i).getNumber());
		}
		holder.tvCount.setText("共" + count + "件商品");
		holder.tvMoney.setText("合计：￥" + bean.getOrder_amount());

		// Listeners are reset on each bind, so they capture this row's bean rather than a recycled
		// row's.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail(bean, isPj);
			}
		});
		// Tapping a goods row opens the same detail as tapping the order row.
		holder.lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDetail(bean, isPj);
			}
		});
		return convertView;
	}

	/** 订单详情 */
	private void openDetail(OrderEntity.ListsBean bean, boolean isPj) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		// The detail screen gets the bean and the review flag inside a Bundle stored under the
		// extra key bundle.
		bundle.putSerializable("Goods", bean);
		bundle.putBoolean("isPj", isPj);
		intent.putExtra("bundle", bundle);
		context.startActivity(intent);
	}

	class ViewHolder {
		TextView tvOrdernum;// 订单号
		TextView tvStatus;// 订单状态
		MyListView lvGoods;// 商品
		TextView tvCount;// 商品件数
		TextView tvMoney;// 合计
	}
}
