/*
 * Edits a shipping address form and submits it through GetUrlAddress, which is given the three
 * spinners, the existing entity and this activity's handler. onCreate reads the bundle, builds the
 * views and then creates GetUrlAddress. saveAddress checks the fields in order and sends the
 * commit along with the status. Replies arrive as handler messages. The handler closes the
 * progress dialog, and on message 1 it finishes, returning the saved address to the caller when
 * flag is 2.
 */
package com.app.szl.activity.address;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.entity.AddressEntity;
import com.app.utils.FinalToast;
import com.app.utils.GetUrlAddress;
import com.app.utils.MySharedData;
import com.app.view.GetProgressDialog;

import java.io.UnsupportedEncodingException;

/**
 * 添加或修改收货地址
 * bundle: status 1 添加 / 2 修改（value 为 AddressEntity），flag 2 来自确认订单，保存后把新地址带回
 */
public class AddOrModifiAddresActivity extends Activity {
	private LinearLayout llBack;
	private LinearLayout llRight;
	private TextView tvTitle;
	private EditText etConsignee;
	private EditText etMobile;
	private EditText etAddress;
	private Spinner spnProvince;
	private Spinner spnCity;
	private Spinner spnCounty;
	private Button btSave;

	private Context context;
	private ProgressDialog dialog;
	private GetUrlAddress getUrlAddress;
	private AddressEntity entity;
	private int status;
	private int flag;
	private String strConsignee, strMobile, strAddress;

	/**
	 * The messages are: 1 saved, with the text in obj and the new id in arg1; 2 a server message
	 * in obj; 3 a network failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message, including one not matched below, closes the progress dialog that
			// saveAddress shows.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:// 保存成功，arg1 为地址id
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				// The values come from the strings captured in saveAddress and the spinners'
				// current selections. addressId is the int from arg1 turned into a string, for
				// example 57 becomes "57".
				if (flag == 2) {
					// 确认订单页面：带回新地址
					Intent intent = new Intent();
					intent.putExtra("receiveName", strConsignee);
					intent.putExtra("province", spnProvince.getSelectedItem().toString());
					intent.putExtra("city", spnCity.getSelectedItem().toString());
					intent.putExtra("district", spnCounty.getSelectedItem().toString());
					intent.putExtra("address", strAddress);
					intent.putExtra("userTel", strMobile);
					intent.putExtra("addressId", msg.arg1 + "");
					setResult(RESULT_OK, intent);
				}
				// The activity finishes for any flag; without flag 2 no result intent is set.
				finish();
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_or_modifi_addres);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		// The caller must put a Bundle under "bundle"; without it the next line throws.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// A missing key reads as 0; for flag, that means the handler returns no address.
		status = bundle.getInt("status");
		flag = bundle.getInt("flag");
		// This is null when adding; initView and the commit call both branch on this null.
		entity = (AddressEntity) bundle.getSerializable("value");
		initView();
		// 加载省份，修改时选中原地址的省市区
		getUrlAddress = new GetUrlAddress(handler, context, spnProvince, spnCity, spnCounty, entity);
	}

	private void initView() {
		// The translucent status flag lets the layout draw behind the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		llBack = (LinearLayout) findViewById(R.id.ll_left);
		llRight = (LinearLayout) findViewById(R.id.ll_right);
		tvTitle = (TextView) findViewById(R.id.title);
		etConsignee = (EditText) findViewById(R.id.et_consignee);
		etMobile = (EditText) findViewById(R.id.et_mobile);
		etAddress = (EditText) findViewById(R.id.et_address);
		spnProvince = (Spinner) findViewById(R.id.province_spinner);
		spnCity = (Spinner) findViewById(R.id.city_spinner);
		spnCounty = (Spinner) findViewById(R.id.county_spinner);
		btSave = (Button) findViewById(R.id.btn_save_address);

		llRight.setVisibility(View.GONE);
		// The title and the prefilled fields depend on whether an entity arrived, not on status.
		if (entity != null) {
			tvTitle.setText("编辑收货地址");
			etConsignee.setText(entity.getConsignee());
			etMobile.setText(entity.getMobile());
			etAddress.setText(entity.getAddress());
		} else {
			tvTitle.setText("新增收货地址");
		}

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAddress();
			}
		});
	}

	/**
	 * 保存地址
	 */
	private void saveAddress() {
		// These are stored in fields so the handler can send these exact values back after the
		// network reply.
		strConsignee = etConsignee.getText().toString().trim();
		strMobile = etMobile.getText().toString().trim();
		strAddress = etAddress.getText().toString().trim();
		// The checks run in form order and stop at the first failure, so only one toast is shown.
		if (strConsignee.length() == 0) {
			Toast.makeText(context, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
		} else if (strMobile.length() == 0) {
			Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (spnCounty.getSelectedItemPosition() <= 0) {
			Toast.makeText(context, "请选择所在地区", Toast.LENGTH_SHORT).show();
		} else if (strAddress.length() == 0) {
			Toast.makeText(context, "请输入详细地址", Toast.LENGTH_SHORT).show();
		} else {
			// Reads the stored user id from preferences under the key user_id.
			String uid = MySharedData.sharedata_ReadString(context, "user_id");
			try {
				// The dialog is shown before the commit; the handler closes it on any reply.
				dialog.show();
				// For a new address, the id argument is an empty string.
				getUrlAddress.commitAddressMsg(status, strAddress, strConsignee, strMobile, uid,
						entity == null ? "" : entity.getAddressId());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
