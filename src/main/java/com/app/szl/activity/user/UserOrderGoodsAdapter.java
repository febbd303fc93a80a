/*
 * Lists the goods inside one order as list rows, each showing image, name, spec, price and
 * quantity, plus an optional review button. Data comes from the order's item list. Row views are
 * recycled through a ViewHolder whose fields ButterKnife fills. A button click starts one of two
 * review screens, passing the item and the order id in a bundle.
 */
package com.app.szl.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderEntity;
import com.app.utils.ReleaseBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressWarnings("deprecation")
public class UserOrderGoodsAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private Context context;
	private OrderEntity.ListsBean beans;
	/**
	 * Decides whether the review button is shown at all; the click handler tests it again.
	 */
	private boolean bo;
	private String orderid;
	private String uid;

	public UserOrderGoodsAdapter(OrderEntity.ListsBean beans, Context context,
			boolean bo, String orderid, String uid) {
		super();
		this.beans = beans;
		this.context = context;
		this.bo = bo;
		this.orderid = orderid;
		this.uid = uid;
	}

	@Override
	public int getCount() {
		// The row count follows the order's item list, and getItemId simply reuses the position.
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when there is no view to recycle. The holder is kept as the
		// view's tag, so a recycled row skips the view lookups.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.layout_item_settle_goods,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderEntity.ListsBean.IteminfoBean  bean = getItem(position);
		// The image address is the domain constant joined to the item's relative path, and a new
		// ReleaseBitmap is passed as the third argument.
		ImageLoader.getInstance().displayImage(Const.Domain+bean.getImg(), holder.ivGoods, new ReleaseBitmap());
		
		holder.tvGoodsName.setText(bean.getItemname());
		holder.tvGoodsStyle.setText(bean.getSpecvale());
		// For example, price 12.5 shows as ￥12.5 and number 2 shows as 数量x2.
		holder.tvGoodsPrice.setText("￥"+bean.getPrice());
		holder.tvGoodsNum.setText("数量x"+bean.getNumber());
		
		
		// Visibility and text are set on every bind because the row may be recycled. When
		// iscomment is "0" the button reads 评价, and any other value gives 查看评价.
		if (bo) {
			if (bean.getIscomment().equals("0")) {
				holder.btGoodsPj.setVisibility(View.VISIBLE);
				holder.btGoodsPj.setText("评价");
			}else {
				holder.btGoodsPj.setVisibility(View.VISIBLE);
				holder.btGoodsPj.setText("查看评价");
			}
		} else {
			holder.btGoodsPj.setVisibility(View.GONE);
		}
		
		// A fresh listener is set on each bind, replacing any left on a recycled row, and it
		// captures this row's bean.
		holder.btGoodsPj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				// This repeats the label test, so the screen opened matches the text shown: an
				// unreviewed item goes to the evaluate screen, and everything else to the review
				// view.
				if (UserOrderGoodsAdapter.this.bo && bean.getIscomment().equals("0")) {
					
					intent.setClass(context, OrderEvaluateActivity.class);
				} else {
					intent.setClass(context, MyGoodsEvaluateActivity.class);
				}
				
				Bundle bundle = new Bundle();
				// The started activity gets the item under "Goods" and the order id under
				// "OrderId", both inside an extra named "bundle".
				bundle.putSerializable("Goods",bean);
				bundle.putString("OrderId",orderid);
				intent.putExtra("bundle", bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.settle_accounts_iv)
		ImageView ivGoods;
		@Bind(R.id.settle_accounts_goods_name)
		TextView tvGoodsName;
		@Bind(R.id.settle_accounts_goods_style)
		TextView tvGoodsStyle;
		@Bind(R.id.settle_accounts_goods_price)
		TextView tvGoodsPrice;
		@Bind(R.id.settle_accounts_goods_num)
		TextView tvGoodsNum;
		@Bind(R.id.order_item_btn_pj)
		Button btGoodsPj;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
