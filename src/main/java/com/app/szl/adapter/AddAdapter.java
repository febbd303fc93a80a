/*
 * Shows the user's saved addresses and runs delete and set-default requests from the rows. getView
 * inflates a fresh row each time and marks the row whose id equals defaultAddressId. In order mode
 * (type "1") it hides the modify link and shows a marker only on the row matching adressId. Row
 * taps go to setDefaultOrDeleteAddress, which checks the network, shows the shared dialog, runs a
 * GET on TaskExecutor's net task and reports through the caller's handler. defaultAddressId is
 * shared between getView and the worker, which replaces it after a successful set-default.
 */
package com.app.szl.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.AddressEntity;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adapter for the address list. Row actions delete an address or make it the default over the
 * network. Results reach the caller's handler as DELETE_ADDRESS (entity in obj),
 * SET_DEFAULT_ADDRESS, 2 (server msg text in obj) or 3 (no network or request failed).
 */
public class AddAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AddressEntity> addressEntities;
	/**
	 * Both codes serve as the action selector in setDefaultOrDeleteAddress and as msg.what of the
	 * success message.
	 */
	public static final int DELETE_ADDRESS = 185;
	public static final int SET_DEFAULT_ADDRESS = 186;
	private Handler handler;
	// 设为默认ID
	private String defaultAddressId = "";
	private ProgressDialog dialog;
	private String uid;
	private String type;
	private String adressId;

	/**
	 * 构造器
	 */
	public AddAdapter(String adressId, String type, Context context,
			ArrayList<AddressEntity> addressEntities, Handler handler,
			String def1, ProgressDialog dialog) {
		this.addressEntities = addressEntities;
		this.context = context;
		this.handler = handler;
		this.defaultAddressId = def1;
		this.dialog = dialog;
		this.type = type;
		this.adressId = adressId;
		// Read once here and appended as uid to every request URL.
		uid = MySharedData.sharedata_ReadString(context, "user_id");
	}

	@Override
	public int getCount() {
		return addressEntities.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final AddressEntity addressEntity=addressEntities.get(position);
		// convertView is ignored, and a new row with a new holder is inflated on every call.
		convertView = View.inflate(context, R.layout.address_adapter, null);
		ViewHolder viewHolder = new ViewHolder(convertView);
		convertView.setTag(viewHolder);
		final LinearLayout llAddressItem = (LinearLayout)convertView.findViewById(R.id.ll_address_item);
		final LinearLayout imgDelete = (LinearLayout)convertView.findViewById(R.id.img_delete);
		final LinearLayout llModify = (LinearLayout)convertView.findViewById(R.id.ll_modify_default);
		final TextView tvModify = (TextView)convertView.findViewById(R.id.tv_modify_default);

		CheckBox addressCheck = (CheckBox) convertView
				.findViewById(R.id.address_check);
		viewHolder.tvAddressName.setText(addressEntity.getConsignee());
		viewHolder.tvAddAddressMoble.setText(addressEntity.getMobile());
		viewHolder.tvAddress.setText(addressEntity.getProvince_name()+" "+addressEntity.getCity_name()+" "+addressEntity.getDistrict_name()+" "+addressEntity.getAddress());
		// 判断是否属于默认地址
		if (defaultAddressId.equals(addressEntity.getAddressId())) {
			addressCheck.setChecked(true);
			addressCheck.setButtonDrawable(R.drawable.selected_ok);
			viewHolder.tvIsDefault.setVisibility(View.VISIBLE);
		} else {
			addressCheck.setChecked(false);
			addressCheck.setButtonDrawable(R.drawable.selected_no);
			viewHolder.tvIsDefault.setVisibility(View.GONE);
		}
		// 判断是否来自订单页面	
		if (type!=null && type.equals("1")) {//是订单                                          
			llModify.setVisibility(View.GONE);
			// For example, adressId "12" shows the marker on the row with id "12" and hides it
			// elsewhere; outside order mode the marker is always hidden.
			if(adressId!=null && adressId.equals(addressEntity.getAddressId())){//判断是否是当前地址
				viewHolder.iv.setVisibility(View.VISIBLE);
			}else{
				viewHolder.iv.setVisibility(View.GONE);
			}
		} else {
			viewHolder.iv.setVisibility(View.GONE);
		}
		// 删除
		imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setDefaultOrDeleteAddress(addressEntity, DELETE_ADDRESS);
			}
		});
		// The checkbox and the modify text both run the same set-default request.
		addressCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setDefaultOrDeleteAddress(addressEntity, SET_DEFAULT_ADDRESS);
			}
		});
		tvModify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDefaultOrDeleteAddress(addressEntity, SET_DEFAULT_ADDRESS);
			}
		});
		llAddressItem.setTag(position);
			
		return convertView;
	}

	private void setDefaultOrDeleteAddress(final AddressEntity addressEntity,
			final int status) {
		// A -1 from the network check sends message 3 at once, without showing the dialog or
		// starting a request.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			TaskExecutor.executeNetTask(new Runnable() {
				@Override
				public void run() {
					try {
						String url = null;
						switch (status) {
						case DELETE_ADDRESS:
							if (addressEntity.getAddressId().equals(
									defaultAddressId)) {
								// 删除的是默认地址
							}
							// For id "7" and uid "3" this gives UrlDropConsignee followed by
							// ?id=7&uid=3; the set-default URL uses the same query.
							url = Const.UrlDropConsignee + "?id="
									+ addressEntity.getAddressId() + "&uid="
									+ uid;
							break;
						case SET_DEFAULT_ADDRESS:
							// 设为默认地址
							url = Const.UrlSetDefaultAddress + "?id="
									+ addressEntity.getAddressId() + "&uid="
									+ uid;
							break;
						}
						// A response that is not JSON, or lacks status or msg, lands in the catch.
						// The dialog is cancelled and message 3 is sent.
						JSONObject jsonObject = new JSONObject(Json.doGet(url));
						// Only status "1" counts as success; anything else reports the server's
						// msg as message 2.
						if (jsonObject.getString("status").equals("1")) {
							Message msg = new Message();
							switch (status) {
							case DELETE_ADDRESS:
								msg.obj = addressEntity;
								break;
							case SET_DEFAULT_ADDRESS:
								// Replaced before the message is sent, so a redraw that the
								// handler triggers already marks the new default.
								defaultAddressId = addressEntity
										.getAddressId();
								break;
							}
							msg.what = status;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = jsonObject.getString("msg");
							handler.sendMessage(msg);
						}
					}catch (Exception e) {
						e.printStackTrace();
						// This is the only place where the adapter itself closes the dialog.
						if (dialog != null && dialog.isShowing()) {
							dialog.cancel();
						}
						handler.sendEmptyMessage(3);
					}
				}
			});
		}
	}
	@Override
	public Object getItem(int position) {
		return addressEntities.get(position);
	}

	/**
	 * Holds the bound views of one row; the generated binder fills the fields when the constructor
	 * runs.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_is_default)
		TextView tvIsDefault;
		@Bind(R.id.ll_set_default_address)
		LinearLayout llSetDefaultAddress;
         @Bind(R.id.tv_address)
		TextView tvAddress;
		@Bind(R.id.adress_adapter_iv)
		ImageView iv;

		@Bind(R.id.tv_address_name)
		TextView tvAddressName;
		@Bind(R.id.tv_add_address_moble)
		TextView tvAddAddressMoble;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	
}
