/*
 * Lists after-sale records held in an AfterSaleBean and opens a record's detail screen. getView
 * reuses rows through the holder tag and turns each record's status code and type into labels. It
 * also shows the order number and fills the nested goods list with a MyAfterListItemAdapter. A
 * confirmation dialog leads to deleteOrder, which checks the network and sends a GET on a
 * background task. It reports through the caller's handler as DELETE_ORDER with the entity, 2 with
 * the server message, or 3 when offline.
 */
package com.app.szl.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.activity.goods.AfterSaleBean;
import com.app.szl.activity.goods.AfterSaleDeatil;
import com.app.szl.constant.Const;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.ConfirmDialog;

public class AfterSaleListAdapter extends BaseAdapter {

	private String str_tvOrdernum;
	private String payStatus;
	private int deletePosition=0;
	/**
	 * Reassigned on every getView, so it holds only the adapter of the row drawn last.
	 */
	private MyAfterListItemAdapter myOrderListItemAdapter;
	public static final int DELETE_ORDER = 11;
	private Context context;
	private AfterSaleBean list1;
	private	Handler handler;
	private LayoutInflater inflater;
	private int status;
	private String orderId;

	public AfterSaleListAdapter(AfterSaleBean list1, Context context,Handler handler){
		this.list1 = list1;
		this.context = context;
		this.handler=handler;
	}

	@Override
	public int getCount() {
			// Count and items are read from list1's list on each call, so changes to that list
			// show once the caller refreshes the adapter.
			return list1.getLists().size();
	}
	@Override
	public AfterSaleBean.ListsBean getItem(int arg0) {
			return list1.getLists().get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int newPosition;
		try {
			if(parent.getChildCount()==position){
				newPosition=position;
			}else{
				newPosition=position;
			}
			final AfterSaleBean.ListsBean entity = list1.getLists().get(newPosition);
			ViewHolder holder = null;
			// A recycled row keeps its holder in the tag, so views are looked up only when a row
			// is first inflated.
			if(convertView == null){
				inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.layout_item_after_sale,null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}

			 String str_tvOrderState = entity.getStatus();
			// Codes 0, 1, 2, 3, -1 and -2 each get a label; for example, "3" shows refund success.
			// Any other code leaves whatever text a recycled row held.
			if(str_tvOrderState.equals("0")){
				holder.tvStatus.setText("待审核");
			}else if(str_tvOrderState.equals("1")){
				holder.tvStatus.setText("待买家发货");
			}else if(str_tvOrderState.equals("2")){
				holder.tvStatus.setText("待卖家收货");
			}else if(str_tvOrderState.equals("3")){
				holder.tvStatus.setText("退款成功");
			}else if(str_tvOrderState.equals("-1")){
				holder.tvStatus.setText("申请驳回");
			}else if(str_tvOrderState.equals("-2")){
				holder.tvStatus.setText("买家撤销");
			}
			// Type "1" means return and refund; every other type shows refund only.
			if(entity.getType().equals("1")){
				holder.tvTpye.setText("退货退款");
			}else{
				holder.tvTpye.setText("仅退款");
			}
			//订单号
			 str_tvOrdernum = entity.getOrder_sn();
			// An empty order number clears the text instead of showing the prefix alone.
			if(str_tvOrdernum.length()>0){
				holder.tvOrdernum.setText("订单号："+str_tvOrdernum);
			}else{
				holder.tvOrdernum.setText("");
			}
			try {
				myOrderListItemAdapter=new MyAfterListItemAdapter(entity,context,entity.getStatus(),0,newPosition);
				holder.orderList.setAdapter(myOrderListItemAdapter);
			}catch (Exception e){
				e.printStackTrace();
			}
			holder.orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, android.view.View view,
										int itemPosition, long id) {
					// 跳转到该售后单的详情
					Intent intent=new Intent(context, AfterSaleDeatil.class);
					Bundle  bundle=new Bundle();
					// These use the outer row position, not itemPosition, so every goods item in a
					// row opens the same after-sale record.
					intent.putExtra("orderid",list1.getLists().get(position).getOrderid());
					intent.putExtra("status",list1.getLists().get(position).getStatus());
					intent.putExtra("id",list1.getLists().get(position).getId());
					context.startActivity(intent);
				}
			});
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.order_item_f_tv_type)
		TextView tvTpye;
		@Bind(R.id.order_item_f_tv_status)
		TextView tvStatus;
		@Bind(R.id.order_item_f_tv_ordernum)
		TextView tvOrdernum;
		@Bind(R.id.order_item_lv_goods)
		MyListView orderList;
		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
    //删除order
	private void deleteOrder(final AfterSaleBean.ListsBean entity) {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {

			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String str = Json.doGet(Const.UrlDeleteOrder+ "&userId="
							+ MySharedData.sharedata_ReadString(context,"user_id") + "&orderId="
							+ orderId + "&sign=" + Const.Sign);
					// Here status "0" means success, and the deleted entity travels in msg.obj.
					if (Json.jsonAnalyze(str, "status").toString().equals("0")) {
						Message msg = new Message();
						msg.what = DELETE_ORDER;
						msg.obj = entity;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what =2;
						msg.obj = Json.jsonAnalyze(str, "msg");
						handler.sendMessage(msg);
					}
				}
			});
		}
	}

	/**
	 * Confirming dismisses the dialog and then starts deleteOrder; cancelling only dismisses it.
	 */
	private void confirmDeleteAlert(final AfterSaleBean.ListsBean entity){
		ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this.context);
		builder.setMessage("确认删除");
		builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteOrder(entity);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();}
		});
		builder.create().show();
	}

}
