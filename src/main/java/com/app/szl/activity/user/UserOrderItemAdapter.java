/*
 * Shows the goods of one order as rows, and adds a status label to the last row. The constructor
 * unpacks the order's parallel goods lists into one item object per goods id. getView binds an
 * item into a recycled or newly inflated row. The label comes from the pay-status or after-sale
 * code, picked by a mode flag.
 */
package com.app.szl.activity.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderListEntity;
import com.app.szl.entity.OrderListItemEntity;
import com.app.utils.MySharedData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserOrderItemAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Both status codes are numeric strings; an empty string counts as 0.
	 */
	private String PayStatus;
	private String AfterSale;
	ArrayList<OrderListEntity> listOrder;
	ArrayList<OrderListItemEntity> list1;
	private RelativeLayout llBtn;
	/**
	 * 1 selects the pay-status labels; 0 selects only the after-sale labels.
	 */
	private int SaleAfterOrOrder = 0;
	private int parentPosition = 0;

	public UserOrderItemAdapter(OrderListEntity entity,
			ArrayList<OrderListItemEntity> list, Context context,
			String PayStatus, int SaleAfterOrOrder, int parentPosition,
			String AfterSale, RelativeLayout llBtn) {

		// If an entity is given, the list passed in must be non-null: it is cleared and refilled,
		// and the adapter keeps that same list object.
		if (entity != null) {
			if (list != null) {
				list.clear();
			}
			// The goods_id list sets the count, so every other goods list must be at least as
			// long. Index i of each list forms the i-th item.
			for (int i = 0; i < entity.getGoods_id().size(); i++) {
				OrderListItemEntity orderList_item_entity = new OrderListItemEntity(
						entity.getGoods_number().get(i), entity
								.getGoods_thumb().get(i), entity.getGoods_id()
								.get(i), entity.getGoods_short_name().get(i),
						entity.getGoods_price().get(i), entity.getGoods_name()
								.get(i),
						entity.getGoods_price_format().get(i));
				list.add(orderList_item_entity);
			}
		}

		this.list1 = list;
		this.context = context;
		this.PayStatus = PayStatus;
		this.SaleAfterOrOrder = SaleAfterOrOrder;
		this.parentPosition = parentPosition;
		this.AfterSale = AfterSale;
		this.llBtn = llBtn;
	}

	@Override
	public int getCount() {

		return list1.size();
	}

	@Override
	public OrderListItemEntity getItem(int position) {

		return list1.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		ViewHolder holder;

		// The requested item is bound only when the parent already holds exactly position
		// children. For example, position 2 with two children binds item 2. Otherwise a recycled
		// view is returned unchanged, and a new view is filled from item 0.
		int childCount = parent.getChildCount();

		int newPosition;
		if (childCount == position) {
			newPosition = position;
		} else {
			if (convertView != null) {

				return convertView;
			}
			newPosition = 0;
		}

		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.order_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final OrderListItemEntity entity = list1.get(newPosition);

		// The thumb path is stored as the image view's tag before the image is loaded from the
		// domain-prefixed path.
		holder.img_item.setTag(entity.getList_goods_thumb());
		if (holder.img_item.getTag().equals(entity.getList_goods_thumb())) {
			ImageLoader.getInstance().displayImage(
					Const.Domain + entity.getList_goods_thumb(),
					holder.img_item);
		}

		holder.tvOrderName.setText(entity.getList_goods_name());
		holder.tvOrderPrice.setText(entity.getList_goods_price());

		holder.tvOrderCount.setText("×" + entity.getList_goods_number());

		// The label test uses the requested position, not newPosition, so only the row at the last
		// index shows a status.
		if (position == this.list1.size() - 1) {
			holder.tvPayStatus.setVisibility(View.VISIBLE);
			int status = 0;
			int AfterSaleStatus = 0;
			// An empty code gives status 0, which matches no case, and non-numeric text makes
			// parseInt throw NumberFormatException.
			if (PayStatus.length() > 0) {
				status = Integer.parseInt(PayStatus);
			}
			if (AfterSale.length() > 0) {
				AfterSaleStatus = Integer.parseInt(AfterSale);
			}

			// In mode 1, pay status 1 shows 订单已取消 and 2 shows 退款成功. Any other value leaves the
			// label text as it was.
			if (SaleAfterOrOrder == 1) {
				switch (status) {
				case 1:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("订单已取消");
					break;
				case 2:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("退款成功");
					break;
				default:
					break;
				}
			}

			// The after-sale labels apply in mode 0, or in any mode once AfterSale is positive, so
			// they can overwrite the pay-status text. Code 3 and unknown codes set nothing.
			if (SaleAfterOrOrder == 0 || AfterSaleStatus > 0) {
				// 售后

				switch (AfterSaleStatus) {
				case 1:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("售后中");
					break;
				case 2:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("等待卖家退款");
					break;
				case 4:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("商家收到货");
					break;
				case 5:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("退款成功");
					break;
				case 6:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("拒绝退款");
					break;
				case 7:
					holder.tvPayStatus.setVisibility(View.VISIBLE);
					holder.tvPayStatus.setText("审核未通过");
					break;
				default:
					break;
				}

			}

		} else {
			holder.tvPayStatus.setVisibility(View.GONE);
		}

		// Every bind overwrites the shared value goods_num, so it ends up holding the number of
		// whichever row was bound last.
		MySharedData.sharedata_WriteString(context, "goods_num",
				entity.getList_goods_number());

		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.order_tv_name)
		TextView tvOrderName; // 订单配件名称
		@Bind(R.id.order_item_img)
		ImageView img_item;
		@Bind(R.id.order_item_tv_price)
		TextView tvOrderPrice; // 价格
		@Bind(R.id.order_item_tv_count)
		TextView tvOrderCount; // 数量
		@Bind(R.id.tv_pay_status)
		TextView tvPayStatus; // 支付状态
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
