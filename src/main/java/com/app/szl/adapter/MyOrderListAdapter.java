/*
 * Shows a user's orders as list rows and turns each order's state into up to three action buttons
 * that either open another screen or, after a confirm dialog, send a GET request on a background
 * task and report the outcome to the caller's Handler. getView binds in two passes: the
 * adapter-wide status chosen by the caller sets default labels and listeners, then blocks keyed on
 * the row's own order_status replace them. The fields orderId, str_tvOrdernum and
 * commentDataArray_item are shared scratch values that binding overwrites for every row, so click
 * handlers set them again just before the request or screen that reads them. The request methods
 * copy what they need into locals before their Runnable runs.
 */
package com.app.szl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.application.MyApplication;
import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.activity.detail.ApplayAfterSaleActivity;
import com.app.szl.activity.detail.CommentActivity;
import com.app.szl.activity.detail.OrderDetailActivity;
import com.app.szl.activity.user.LogisticsMessageActivity;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderListEntity;
import com.app.szl.entity.OrderListItemEntity;
import com.app.szl.wxapi.WXPayEntryActivity;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.utils.Util;
import com.app.view.ConfirmDialog;

import java.util.ArrayList;

/**
 * 我的订单适配器
 */
public class MyOrderListAdapter extends BaseAdapter {

	/**
	 * Message what sent to the handler after the server answers a cancel with status "0"; msg.obj
	 * carries the response's "msg" value.
	 */
	public final static int CANCEL_ORDER = 10;
	/**
	 * Message what sent after a successful delete; msg.obj is the deleted OrderListEntity itself,
	 * so the handler can tell which row it was.
	 */
	public final static int DELETE_ORDER = 11;

	/**
	 * Used to inflate rows, start activities, read the stored user_id and build the confirm
	 * dialogs.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Receives every result: what 3 when the network check returns -1, what 4 after a remind or a
	 * confirm-receipt request, and CANCEL_ORDER or DELETE_ORDER. The requests run in background
	 * tasks and post their results through it.
	 */
	private Handler handler;
	/**
	 * Written while binding rows whose order_status is "4", "3" or "2", and by click handlers;
	 * confirmAlert and confirmTakeGoods read it at call time.
	 */
	private String orderId;
	/**
	 * Kept by reference, so changes the caller makes to this list show up on the next
	 * notifyDataSetChanged; it must not be null because getCount reads its size.
	 */
	ArrayList<OrderListEntity> list1;
	/**
	 * Adapter-wide value from the caller that picks the first binding pass (1 to 4) and is
	 * forwarded to OrderDetailActivity.
	 */
	private int status;
	/**
	 * After the goods loop in getView it holds the last goods item built, which supplies the count
	 * text.
	 */
	private OrderListItemEntity orderList_item_entity;
	/**
	 * Rebuilt on each getView call and handed to that row's nested goods adapter.
	 */
	private ArrayList<OrderListItemEntity> dataArray_item;
	private String orderTitle;
	private String orderDetail;
	private String payStatus;
	/**
	 * Stays 1 and is sent as the "orderFlag" extra to the after-sale screen.
	 */
	private int orderFlag = 1;
	private MyOrderListItemAdapter myOrderListItemAdapter;
	/**
	 * Filled by dataArray or by a review click immediately before it is put into a Bundle.
	 */
	private ArrayList<OrderListItemEntity> commentDataArray_item;
	/**
	 * Overwritten while binding each row; remindShipping copies it into a local.
	 */
	private String str_tvOrdernum;
	private int deletePosition = 0;

	/**
	 * The inflater is not created here but on the first getView that has no view to recycle.
	 */
	public MyOrderListAdapter(ArrayList<OrderListEntity> mlists, Context context, Handler handler, int status) {
		super();
		this.list1 = mlists;
		this.context = context;
		this.status = status;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// Row count is the backing list's size.
		return list1.size();
	}

	@Override
	public OrderListEntity getItem(int position) {
		return list1.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when orders are inserted or removed.
		return position;
	}

	/**
	 * 初始化页面上需要显示的资源
	 * 
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Captured as final so that listeners created below refer to the order bound here.
		final OrderListEntity entity = list1.get(position);
		ViewHolder holder = null;
		// Reuses a recycled row and its ViewHolder when one is offered, inflating only when none
		// is.
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			// Inflating with a null parent means the layout parameters of the layout's root are
			// not applied.
			convertView = inflater.inflate(R.layout.stay_pay_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled view keeps the labels, visibility and listeners of the row it last showed;
		// anything not set in this switch or in the blocks below carries over.
		switch (status) {
		case 1:
			holder.btnRightThree.setVisibility(View.GONE);
			break;

		case 2:
			holder.btnRightOne.setText("提醒发货");
			holder.btnRightTwo.setVisibility(View.GONE);
			break;

		case 3:
			holder.btnRightOne.setText("确认收货");
			holder.btnRightTwo.setText("查看物流");
			break;

		case 4:
			holder.btnRightOne.setText("去评价");
			holder.btnRightTwo.setText("查看物流");
			holder.btnRightTwo.setVisibility(View.GONE);
			break;
		}

		// Second pass on the same status: it repeats some labels and attaches the listeners, which
		// the order_status blocks further down may replace.
		if (status == 1) {
			holder.btnRightThree.setVisibility(View.GONE);
			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Opens the payment screen with the order number and amount as "order_sn" and
					// "order_amount" extras.
					Intent intent = new Intent();
					intent.putExtra("order_sn", entity.getOrder_sn());
					intent.putExtra("order_amount", entity.getOrder_amount());
					intent.setClass(context, WXPayEntryActivity.class);
					context.startActivity(intent);
				}
			});

			holder.btnRightTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// cancelOrder takes no arguments and works from the orderId field, which
					// confirmAlert reads when it opens. Binding other rows also writes orderId, so the click has to set it
					// again right before confirmAlert.
					orderId = list1.get(position).getOrder_id();
					deletePosition = position;
					confirmAlert();

				}
			});

		} else if (status == 2) {
			holder.btnRightOne.setText("提醒发货");
			holder.btnRightThree.setText("申请售后");
			holder.btnRightTwo.setVisibility(View.GONE);

			// For the status 2, 3 and 4 tabs, a pay_status of "3" hides the third button and
			// anything else shows it; getPay_status must not return null.
			if (list1.get(position).getPay_status().equals("3")) {
				holder.btnRightThree.setVisibility(View.GONE);
			} else {
				holder.btnRightThree.setVisibility(View.VISIBLE);
			}

			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// remindShipping reads str_tvOrdernum when it is called. Binding overwrites
					// that field for every row shown, so the click stores this row's order number
					// again first.
					str_tvOrdernum = list1.get(position).getOrder_sn();
					remindShipping();
				}
			});

			// dataArray fills commentDataArray_item from this row's goods before the bundle reads
			// it, so the after-sale screen gets this order's items.
			holder.btnRightThree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dataArray(position);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("orderFlag", orderFlag);
					bundle.putSerializable("commentArray", commentDataArray_item);
					bundle.putString("orderId", list1.get(position).getOrder_id());
					intent.putExtras(bundle);
					intent.setClass(context, ApplayAfterSaleActivity.class);
					context.startActivity(intent);
				}
			});

		} else if (status == 3) {
			holder.btnRightOne.setText("确认收货");
			holder.btnRightTwo.setText("查看物流");

			if (list1.get(position).getPay_status().equals("3")) {
				holder.btnRightThree.setVisibility(View.GONE);
			} else {
				holder.btnRightThree.setVisibility(View.VISIBLE);
			}

			holder.btnRightOne.setTag(position);
			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// confirmTakeGoods copies orderId into a local, so setting it here ties the
					// request to the clicked row.
					orderId = list1.get(position).getOrder_id();
					confirmTakeGoods();
				}
			});

			holder.btnRightTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The logistics screen receives both the order number and the order id.
					Intent intent = new Intent();
					intent.putExtra("orderSn", list1.get(position).getOrder_sn());
					intent.putExtra("orderId", list1.get(position).getOrder_id());
					intent.setClass(context, LogisticsMessageActivity.class);
					context.startActivity(intent);
				}
			});

			holder.btnRightThree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dataArray(position);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("orderFlag", orderFlag);
					bundle.putSerializable("commentArray", commentDataArray_item);
					bundle.putString("orderId", list1.get(position).getOrder_id());
					intent.putExtras(bundle);
					intent.setClass(context, ApplayAfterSaleActivity.class);
					context.startActivity(intent);
				}
			});

		} else if (status == 4) {

			holder.btnRightOne.setText("去评价");
			holder.btnRightTwo.setText("查看物流");
			holder.btnRightTwo.setVisibility(View.GONE);

			if (list1.get(position).getPay_status().equals("3")) {
				holder.btnRightThree.setVisibility(View.GONE);
			} else {
				holder.btnRightThree.setVisibility(View.VISIBLE);
			}

			holder.btnRightOne.setTag(position);
			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Builds the goods list inline, just as dataArray does, and sends it with the
					// order id to the review screen.
					commentDataArray_item = new ArrayList<OrderListItemEntity>();

					if (commentDataArray_item.size() > 0) {
						commentDataArray_item.clear();
					}

					// The loop count comes from goods_id; every other goods list must be at least
					// as long, otherwise get(i) throws IndexOutOfBoundsException.
					for (int i = 0; i < list1.get(position).getGoods_id().size(); i++) {
						OrderListItemEntity orderList_item_entity = new OrderListItemEntity(
								list1.get(position).getGoods_number().get(i),
								list1.get(position).getGoods_thumb().get(i),
								list1.get(position).getGoods_id().get(i),
								list1.get(position).getGoods_short_name().get(i),
								list1.get(position).getGoods_price().get(i),
								list1.get(position).getGoods_name().get(i),
								list1.get(position).getGoods_price_format().get(i));
						commentDataArray_item.add(orderList_item_entity);
					}

					// 传递多个商品的信息到评论页面
					Bundle bundle = new Bundle();
					bundle.putSerializable("commentArray", commentDataArray_item);
					bundle.putString("orderId", list1.get(position).getOrder_id());

					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(context, CommentActivity.class);
					context.startActivity(intent);
				}
			});

			holder.btnRightTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.putExtra("orderSn", list1.get(position).getOrder_sn());
					intent.putExtra("orderId", list1.get(position).getOrder_id());
					intent.setClass(context, LogisticsMessageActivity.class);
					context.startActivity(intent);
				}
			});

			holder.btnRightThree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dataArray(position);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("orderFlag", orderFlag);
					bundle.putSerializable("commentArray", commentDataArray_item);
					bundle.putString("orderId", list1.get(position).getOrder_id());
					intent.putExtras(bundle);
					intent.setClass(context, ApplayAfterSaleActivity.class);
					context.startActivity(intent);
				}
			});
		}

		/**
		 * 订单状态
		 */
		String str_tvOrderState = list1.get(position).getPs_name();
		// ps_name must be non-null; an empty value sets empty text, so a recycled row does not
		// keep the previous order's text.
		if (str_tvOrderState.length() > 0) {
			holder.tvOrderState.setText(str_tvOrderState);
		} else {
			holder.tvOrderState.setText("");
		}

		/**
		 * 订单编号
		 */
		str_tvOrdernum = list1.get(position).getOrder_sn();
		// Each bind writes the shared field; as an example, after rows 0 to 5 are bound it holds
		// row 5's number, which is why remind clicks reload it.
		if (str_tvOrdernum.length() > 0) {
			holder.tvOrdernum.setText("(订单号：" + str_tvOrdernum + ")");
		} else {
			holder.tvOrdernum.setText("");
		}

		/**
		 * 订单状态
		 */
		String str_tvOrderStatus = list1.get(position).getOrder_status();

		// 买家已付款
		if (str_tvOrderStatus.equals("5")) {
			// The order_status blocks run after both status passes, so a matching code ("5", "4",
			// "3", "2" or "1", compared as strings) overrides the buttons set above; a null
			// order_status throws here.
			holder.tvOrderStatus.setText("买家已付款");
			holder.tvOrderStatus.setTextColor(MyApplication.resources.getColor(R.color.btn_blue_color));
			holder.btnRightOne.setText("提醒发货");
			holder.btnRightTwo.setVisibility(View.GONE);
			// Logs the after-sale status at error level on every bind of such a row.
			Log.e("getAfter_sale_status",list1.get(position).getAfter_sale_status());
			// The after-sale button is hidden once any after-sale status exists, or when
			// pay_status is "3".
			if(list1.get(position).getAfter_sale_status().length()>0||list1.get(position).getPay_status().equals("3")){
				holder.btnRightThree.setVisibility(View.GONE);
			}else{
				holder.btnRightThree.setVisibility(View.VISIBLE);
			}
			holder.btnRightThree.setText("申请售后");

			holder.btnRightThree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					//申请售后
					dataArray(position);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("orderFlag", orderFlag);
					bundle.putSerializable("commentArray", commentDataArray_item);
					bundle.putString("orderId", list1.get(position).getOrder_id());
					intent.putExtras(bundle);
					intent.setClass(context, ApplayAfterSaleActivity.class);
					context.startActivity(intent);
				}
			});
			// Replaces any first-button listener from the status pass with the remind action for
			// this row.
			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					str_tvOrdernum = list1.get(position).getOrder_sn();
					remindShipping();
				}
			});

		}


		// 交易关闭 可删除
		if (str_tvOrderStatus.equals("4")) {
			holder.tvOrderStatus.setText("交易关闭");
			holder.tvOrderStatus.setTextColor(MyApplication.resources.getColor(R.color.btn_blue_color));
			holder.btnRightOne.setText("删除订单");
			holder.btnRightTwo.setVisibility(View.GONE);
			holder.btnRightThree.setVisibility(View.GONE);
			// The order id is written here during binding, but the click handler below sets it
			// again from the captured entity.
			holder.btnRightOne.setTag(position);

			orderId = list1.get(position).getOrder_id();
			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// This uses the entity captured at bind time, while the list-based handlers
					// look up list1 at click time; these can differ if the list changes without a
					// rebind.
					orderId = entity.getOrder_id();
					deletePosition = position;
					// The entity travels through the dialog into deleteOrder and comes back as
					// msg.obj of DELETE_ORDER.
					confirmDeleteAlert(entity);

				}
			});
		}

		// 交易成功
		if (str_tvOrderStatus.equals("3")) {
			holder.tvOrderStatus.setText("交易成功");
			holder.tvOrderStatus.setTextColor(MyApplication.resources.getColor(R.color.btn_blue_color));
			holder.btnRightOne.setTag(position);

			if (list1.get(position).getAfter_sale_status().length() > 0) {
				holder.btnRightThree.setVisibility(View.GONE);
			} else {
				holder.btnRightThree.setVisibility(View.VISIBLE);
			}
			Log.e("getComment_status",list1.get(position).getComment_status());
			// With comment_status "1", the first button becomes delete (pay_status "3") or
			// after-sale (otherwise), and the third button is hidden.
			if (list1.get(position).getComment_status().equals("1")) {
                if(list1.get(position).getPay_status().equals("3")){
                    holder.btnRightOne.setText("删除订单");
                    holder.btnRightOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderId = entity.getOrder_id();
                            deletePosition = position;
                            confirmDeleteAlert(entity);
                        }
                    });
                }else {
                    holder.btnRightOne.setText("申请售后");
                    holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            dataArray(position);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("orderFlag", orderFlag);
                            bundle.putSerializable("commentArray", commentDataArray_item);
                            bundle.putString("orderId", list1.get(position).getOrder_id());
                            intent.putExtras(bundle);
                            intent.setClass(context, ApplayAfterSaleActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
                holder.btnRightThree.setVisibility(View.GONE);
			} else {
                // When comment_status is not "1", the third button is shown; only for pay_status
                // "3" does it get a new label, otherwise it keeps whatever label it had.
                if(list1.get(position).getPay_status().equals("3")){
                    holder.btnRightThree.setVisibility(View.VISIBLE);
                    holder.btnRightThree.setText("删除订单");
                }else {
                    holder.btnRightThree.setVisibility(View.VISIBLE);
                }

                holder.btnRightOne.setText("去评价");
                holder.btnRightThree.setTag(position);
                // This delete listener survives only when pay_status is "3"; for any other
                // pay_status the check at the end of this branch replaces it with the after-sale
                // listener.
                holder.btnRightThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderId = entity.getOrder_id();
                        deletePosition = position;
                        confirmDeleteAlert(entity);
                    }
                });
                // The first button starts the review flow with this order's goods list and id.
                holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        commentDataArray_item = new ArrayList<OrderListItemEntity>();

                        if (commentDataArray_item.size() > 0) {
                            commentDataArray_item.clear();
                        }

                        for (int i = 0; i < list1.get(position).getGoods_id().size(); i++) {
                            OrderListItemEntity orderList_item_entity = new OrderListItemEntity(
                                    list1.get(position).getGoods_number().get(i),
                                    list1.get(position).getGoods_thumb().get(i),
                                    list1.get(position).getGoods_id().get(i),
                                    list1.get(position).getGoods_short_name().get(i),
                                    list1.get(position).getGoods_price().get(i),
                                    list1.get(position).getGoods_name().get(i),
                                    list1.get(position).getGoods_price_format().get(i));
                            commentDataArray_item.add(orderList_item_entity);
                        }

                        // 传递多个商品的信息到评论页面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("commentArray", commentDataArray_item);
                        bundle.putString("orderId", list1.get(position).getOrder_id());

                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(context, CommentActivity.class);
                        context.startActivity(intent);
                    }
                });
			}


			// The logistics button is labelled and given a listener but stays hidden for this
			// status.
			holder.btnRightTwo.setText("查看物流");
			holder.btnRightTwo.setVisibility(View.GONE);
			orderId = list1.get(position).getOrder_id();
			holder.btnRightTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.putExtra("orderSn", list1.get(position).getOrder_sn());
					intent.putExtra("orderId", list1.get(position).getOrder_id());
					intent.setClass(context, LogisticsMessageActivity.class);
					context.startActivity(intent);
				}
			});

			// Worked cases: comment_status "1" gives true, so the hidden third button gets the
			// after-sale listener; comment_status "0" with pay_status "3" gives false, so the
			// delete listener set above stays; comment_status "0" with pay_status "1" gives true,
			// so after-sale replaces delete.
			if (list1.get(position).getComment_status().equals("1") || !list1.get(position).getPay_status().equals("3")) {
			holder.btnRightThree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					dataArray(position);

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("orderFlag", orderFlag);
					bundle.putSerializable("commentArray", commentDataArray_item);
					bundle.putString("orderId", list1.get(position).getOrder_id());
					intent.putExtras(bundle);
					intent.setClass(context, ApplayAfterSaleActivity.class);
					context.startActivity(intent);
				}
			});
			}
		}

		// 卖家已发货
		if (str_tvOrderStatus.equals("2")) {
			holder.tvOrderStatus.setText("卖家已发货");
			holder.tvOrderStatus.setTextColor(MyApplication.resources.getColor(R.color.btn_blue_color));
			holder.btnRightOne.setText("确认收货");
			holder.btnRightTwo.setText("查看物流");
			// This status sets the logistics button visible explicitly, because earlier binds of a
			// recycled view may have hidden it.
			holder.btnRightTwo.setVisibility(View.VISIBLE);
			holder.btnRightOne.setTag(position);
			orderId = list1.get(position).getOrder_id();

			// Same hiding rule as the "5" block: any after-sale status, or pay_status "3", hides
			// the third button.
			if(list1.get(position).getAfter_sale_status().length()>0||list1.get(position).getPay_status().equals("3")){
				holder.btnRightThree.setVisibility(View.GONE);
			}else{
				holder.btnRightThree.setVisibility(View.VISIBLE);
			}

			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Set again on click because binding other rows overwrites orderId between
					// bind and click.
					orderId = list1.get(position).getOrder_id();
					confirmTakeGoods();
				}
			});

			holder.btnRightTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.putExtra("orderSn", list1.get(position).getOrder_sn());
					intent.putExtra("orderId", list1.get(position).getOrder_id());
					intent.setClass(context, LogisticsMessageActivity.class);
					context.startActivity(intent);
				}
			});

			holder.btnRightThree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dataArray(position);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("orderFlag", orderFlag);
					bundle.putSerializable("commentArray", commentDataArray_item);
					bundle.putString("orderId", list1.get(position).getOrder_id());
					intent.putExtras(bundle);
					intent.setClass(context, ApplayAfterSaleActivity.class);
					context.startActivity(intent);
				}
			});
		}

		// 待付款
		if (str_tvOrderStatus.equals("1")) {
			holder.tvOrderStatus.setText("订单未付款");
			holder.tvOrderStatus.setTextColor(MyApplication.resources.getColor(R.color.btn_blue_color));
			holder.btnRightOne.setText("去付款");
			// The second button is shown here as cancel, whatever an earlier bind of this view did
			// to it.
			holder.btnRightTwo.setVisibility(View.VISIBLE);
			holder.btnRightTwo.setText("取消订单");
			holder.btnRightThree.setVisibility(View.GONE);
			holder.btnRightOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					orderTitle = entity.getPs_name();
					orderDetail = entity.getPs_name();

					Intent intent = new Intent();
					intent.putExtra("order_sn", entity.getOrder_sn());
					intent.putExtra("order_amount", entity.getOrder_amount());
					// Same payment launch as the status 1 pass, using the bound entity's order
					// number and amount.
					intent.setClass(context, WXPayEntryActivity.class);
					context.startActivity(intent);

				}
			});

			holder.btnRightTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// confirmAlert snapshots orderId when the dialog opens, so the id has to be
					// correct before this call.
					orderId = list1.get(position).getOrder_id();
					deletePosition = position;
					confirmAlert();
				}
			});

		}

		/**
		 * 下单时间
		 */
		String str_tvOrderTime = list1.get(position).getAdd_time();
		// An empty add_time clears the text rather than leaving the recycled row's time.
		if (str_tvOrderTime.length() > 0) {
			holder.tvOrderTime.setText(str_tvOrderTime);
		} else {
			holder.tvOrderTime.setText("");
		}

		/**
		 * 总共的价格..
		 */
		String str_tvTotailMoney = "";

		// The amount is shown only when Util.priceCompareZero accepts it; otherwise the total text
		// is set empty.
		if (Util.priceCompareZero(list1.get(position).getOrder_amount())) {
			str_tvTotailMoney = list1.get(position).getOrder_amount();
		}

		if (str_tvTotailMoney.length() > 0) {
			holder.tvTotailMoney.setText(str_tvTotailMoney);
		} else {
			holder.tvTotailMoney.setText("");
		}

		// A new list per bind, so each row's nested adapter gets its own goods list.
		dataArray_item = new ArrayList<OrderListItemEntity>();
		if (dataArray_item.size() > 0) {
			dataArray_item.clear();
		}

		// Walks the row's parallel goods lists by index; goods_id sets the length, and each item
		// takes the i-th entry of every list.
		for (int i = 0; i < list1.get(position).getGoods_id().size(); i++) {
			orderList_item_entity = new OrderListItemEntity(list1.get(position).getGoods_number().get(i),
					list1.get(position).getGoods_thumb().get(i),
					list1.get(position).getGoods_id().get(i),
					list1.get(position).getGoods_short_name().get(i),
					list1.get(position).getGoods_price().get(i),
					list1.get(position).getGoods_name().get(i),
					list1.get(position).getGoods_price_format().get(i));
			dataArray_item.add(orderList_item_entity);
		}

		/**
		 * 总共的数量
		 */
		String str_tvOrderCount = orderList_item_entity.getList_goods_number();
		// The test is on the order time, not on the count, so the count text appears whenever a
		// time is present. The count is getList_goods_number of the last item the loop built; with
		// no goods, the field still holds an item from an earlier row.
		if (str_tvOrderTime.length() > 0) {
			holder.tvOrderCount.setText("共" + str_tvOrderCount + "件商品");
		} else {
			holder.tvOrderCount.setText("");
		}

		/**
		 * 是否显示 按钮
		 */
		if (entity.getAfter_sale_status().length() <= 0 || entity.getAfter_sale_status().equals("5")) {
			// The button bar shows when after_sale_status is empty or equals "5", and is hidden
			// for any other value.
			holder.llBtn.setVisibility(View.VISIBLE);
		} else {
			holder.llBtn.setVisibility(View.GONE);
		}

		/**
		 * 传入多个商品的信息
		 */
		try {
			// The bar's tag and the bar itself go to the nested adapter along with the pay status,
			// after-sale status and position.
			holder.llBtn.setTag(position);
			// A new nested adapter is created on every bind; its first argument is passed as null.
			myOrderListItemAdapter = new MyOrderListItemAdapter(null, dataArray_item, context, entity.getPay_status(),
					1, position, entity.getAfter_sale_status(), holder.llBtn);

			holder.orderList.setAdapter(myOrderListItemAdapter);
			myOrderListItemAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}

		try {
			// Tapping any goods line opens the order's detail screen; the tapped index p is
			// ignored and only order-level values go in the "bundle" extra.
			holder.orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
					Intent intent = new Intent(context, OrderDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("orderId", list1.get(position).getOrder_id());
					bundle.putInt("status", status);
					bundle.putString("orderSn", list1.get(position).getOrder_sn());
					bundle.putString("commentStatus", list1.get(position).getComment_status());
					intent.putExtra("bundle", bundle);
					context.startActivity(intent);
				}
			});
		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * Replaces commentDataArray_item with a fresh list built from the row's parallel goods lists,
	 * which must be at least as long as goods_id; callers read the field right after this returns.
	 */
	private void dataArray(int position) {
		commentDataArray_item = new ArrayList<OrderListItemEntity>();

		if (commentDataArray_item.size() > 0) {
			commentDataArray_item.clear();
		}

		for (int i = 0; i < list1.get(position).getGoods_id().size(); i++) {
			OrderListItemEntity orderList_item_entity = new OrderListItemEntity(
					list1.get(position).getGoods_number().get(i),
					list1.get(position).getGoods_thumb().get(i),
					list1.get(position).getGoods_id().get(i),
					list1.get(position).getGoods_short_name().get(i),
					list1.get(position).getGoods_price().get(i),
					list1.get(position).getGoods_name().get(i),
					list1.get(position).getGoods_price_format().get(i));
			commentDataArray_item.add(orderList_item_entity);
		}
	}

	/*************************************************************************** ViewHolder ************/
	class ViewHolder {
		/**
		 * The three buttons are generic slots: depending on status, the pay-id button acts as pay,
		 * remind, confirm receipt, review, after-sale or delete, so the view ids do not describe
		 * the role.
		 */
		@Bind(R.id.order_item_btn_pay)
		Button btnRightOne;
		@Bind(R.id.order_time)
		TextView tvOrderTime;
		@Bind(R.id.order_item_tv_ordernum)
		TextView tvOrdernum;
		@Bind(R.id.order_item_tv_state)
		TextView tvOrderState;
		@Bind(R.id.order_item_tv_status)
		TextView tvOrderStatus;
		@Bind(R.id.tv_order_count)
		TextView tvOrderCount;

		@Bind(R.id.order_item_lv_goods)
		MyListView orderList;

		@Bind(R.id.tv_pay_status)
		TextView tvPayStatus;

		@Bind(R.id.order_item_btn_after_sale)
		Button btnRightTwo;
		@Bind(R.id.order_item_btn_cancel)
		Button btnRightThree;

		@Bind(R.id.ll_btn)
		RelativeLayout llBtn;

		@Bind(R.id.tv_totail_money)
		TextView tvTotailMoney;

		public ViewHolder(View view) {
			// ButterKnife fills every annotated field from the inflated row and fails if a
			// required id is missing from the layout.
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 提醒发货
	 */
	private void remindShipping() {
		// A result of -1 from the network check sends message 3 and skips the request.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			// 发送消息通知用户网络连接失败
			handler.sendEmptyMessage(3);
			return;
		}
		// The number is copied before the task is queued, so rows bound later cannot change which
		// order gets reminded.
		final String orderSn = str_tvOrdernum;
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The user id comes from shared data and is concatenated into the query string
				// with the order number and Const.Sign.
				String str_url = Const.UrlRemindShipping + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&orderSn="
						+ orderSn + "&sign=" + Const.Sign;
				String result = Json.doGet(str_url);
				// Only status "0" produces a message (what 4 with the server's "msg"); any other
				// status sends nothing back.
				String strOrder = Json.jsonAnalyze(result, "status").toString();
				if (strOrder.equals("0")) {
					Message msg = new Message();
					msg.what = 4;
					msg.obj = Json.jsonAnalyze(result, "msg");
					handler.sendMessage(msg);
				}
			}
		};
		// Json.doGet blocks, so the request runs through TaskExecutor and not on the thread that
		// handled the click.
		TaskExecutor.executeTask(runnable);
	}

	/**
	 * 删除订单
	 */
	private void deleteOrder(final OrderListEntity entity) {
		// Same network gate as the other requests: message 3 and no request.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			// 发送消息通知用户网络连接失败
			handler.sendEmptyMessage(3);
			return;
		}
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The id comes from the entity passed in, so later changes to the orderId field
				// do not affect this request.
				String str_url = Const.UrlDeleteOrder + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&orderId="
						+ entity.getOrder_id() + "&sign=" + Const.Sign;
				String result = Json.doGet(str_url);
				String strOrder = Json.jsonAnalyze(result, "status").toString();
				// On status "0" the entity itself is returned, so the handler can remove that
				// exact object from its list.
				if (strOrder.equals("0")) {
					Message msg = new Message();
					msg.what = DELETE_ORDER;
					msg.obj = entity;
					handler.sendMessage(msg);
				}
			}
		};
		TaskExecutor.executeTask(runnable);
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		// The id is copied on entry, before the network check, so the queued request keeps it even
		// if the field changes afterwards.
		final String cancelOrderId = orderId;
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			// 发送消息通知用户网络连接失败
			handler.sendEmptyMessage(3);
			return;
		}
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String str_url = Const.UrlCancelOrder + "&userId=" + MySharedData.sharedata_ReadString(context, "user_id") + "&orderId="
						+ cancelOrderId + "&sign=" + Const.Sign;
				String result = Json.doGet(str_url);
				String strOrder = Json.jsonAnalyze(result, "status").toString();
				// Only status "0" reports back, with what CANCEL_ORDER and the server's "msg"; any
				// other status sends nothing.
				if (strOrder.equals("0")) {
					Message msg = new Message();
					msg.what = CANCEL_ORDER;
					msg.obj = Json.jsonAnalyze(result, "msg");
					handler.sendMessage(msg);
				}
			}
		};
		TaskExecutor.executeTask(runnable);
	}

	/**
	 * 确认收货
	 */
	private void confirmTakeGoods() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			// 发送消息通知用户网络连接失败
			handler.sendEmptyMessage(3);
			return;
		}
		// The id is copied into a final local after the network check, because the Runnable runs
		// later and orderId may change before then.
		final String takeOrderId = orderId;
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String str_url = Const.UrlConfirmTakeGoods + "&userId="
						+ MySharedData.sharedata_ReadString(context, "user_id") + "&orderId=" + takeOrderId + "&sign="
						+ Const.Sign;
				String result = Json.doGet(str_url);
				String strOrder = Json.jsonAnalyze(result, "status").toString();
				// A success sends what 4, the same code remindShipping uses, so the handler cannot
				// tell the two apart by what alone.
				if (strOrder.equals("0")) {
					Message msg = new Message();
					msg.what = 4;
					msg.obj = Json.jsonAnalyze(result, "msg");
					handler.sendMessage(msg);
				}
			}
		};
		TaskExecutor.executeTask(runnable);
	}

	private void confirmAlert() {
		// Snapshot taken when the dialog opens, because rows bound while the dialog is visible can
		// overwrite orderId.
		final String clickedOrderId = orderId;
		ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
		builder.setMessage("确认取消");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Restores the field to the snapshot so that cancelOrder, which reads orderId,
				// cancels the order that opened this dialog.
				orderId = clickedOrderId;
				cancelOrder();
			}
		});
		// Declining only closes the dialog; no request is sent.
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Unlike confirmAlert, this dialog keeps no field state and carries the entity straight
	 * through to deleteOrder.
	 */
	private void confirmDeleteAlert(final OrderListEntity entity) {
		ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
		builder.setMessage("确认删除");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteOrder(entity);
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
