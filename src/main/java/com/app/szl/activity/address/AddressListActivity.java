/*
 * Shows the user's saved delivery addresses and lets them open, add or pick one. initDate fetches
 * the list on a worker thread and posts the result to the handler. The handler runs on the main
 * thread, rebuilds AddAdapter and takes messages back from that adapter to reload or remove
 * entries. With type "1" a tap returns the chosen address to the caller. Otherwise a tap opens
 * AddOrModifiAddresActivity, and onResume fetches the list again when the user comes back.
 */
package com.app.szl.activity.address;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.adapter.AddAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.AddressEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表
 * 
 */
public class AddressListActivity extends Activity {
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.img_right)
	ImageView imgRight;
	@Bind(R.id.title)
	TextView tvTitle;
	@Bind(R.id.ll_right)
	LinearLayout llRight;
	@Bind(R.id.edt_top)
	EditText edSearch;
	@Bind(R.id.img_left)
	ImageView imgLeft;
	@Bind(R.id.pull_to_refresh_listview)
	PullToRefreshListView pullToRefreshListView;
	@Bind(R.id.ll_left)
	LinearLayout llLeft;
    private Context context;
    private String type;
    /**
     * The address id from the caller's bundle, passed to every AddAdapter this screen builds.
     */
    private String adressId;
    private int goodNum = 10;

    /**
     * Filled while parsing when a row has isdefault "1". If no row is marked, it keeps its earlier
     * value.
     */
    private String defaultAddressId="";
	private AddAdapter addAdapter;
	private ProgressDialog dialog;
	/**
	 * The backing list shared with the adapter. It is cleared and refilled in place, so an adapter
	 * built earlier still sees the current entries.
	 */
	private ArrayList<AddressEntity> addressEntities=new ArrayList<AddressEntity>();
	/**
	 * Message codes: 1 carries a parsed list, 2 a server error text, 3 means no network, and 4
	 * redraws and then reloads. The two AddAdapter constants come from the adapter.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Any message ends the loading dialog first, whatever its code.
			if (dialog!=null && dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
                // A code-1 message with no object keeps the current entries but still rebuilds the
                // adapter.
                if (msg.obj != null) {
                    addressEntities.clear();
                    addressEntities.addAll((ArrayList<AddressEntity>) msg.obj);
                }
                // A fresh adapter is built for each load and is given this handler, so rows can
                // post SET_DEFAULT_ADDRESS or DELETE_ADDRESS back here.
                addAdapter = new AddAdapter(adressId, type, context, addressEntities, handler, defaultAddressId, dialog);
                pullToRefreshListView.setAdapter(addAdapter);
                break;
            case 2:
                Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
            case 3:
                FinalToast.netTimeOutMakeText(context);
                break;
            // Falls through into SET_DEFAULT_ADDRESS on purpose, so the list is always fetched again after this
            // message.
            case 4:
                if (addAdapter == null) {
                    // 当前页初次请求没有数据，需要触发进入加载事件
                    handler.sendEmptyMessage(1);
                } else {
                    addAdapter.notifyDataSetChanged();

                }
                // 继续执行重新加载
            case AddAdapter.SET_DEFAULT_ADDRESS:
                //重新加载一次数据
                initDate();
                addAdapter.notifyDataSetChanged();
                break;
            case AddAdapter.DELETE_ADDRESS:
                // Removal matches msg.obj through AddressEntity's equals, and the list is redrawn
                // only if an entry was actually removed.
                if (addressEntities.remove(msg.obj)) {
                    addAdapter.notifyDataSetChanged();
                }
                break;

            }
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
        // Must come after setContentView, because the bound fields come from that layout.
        ButterKnife.bind(this);
        context = this;
        dialog = GetProgressDialog.getProgressDialog(context);
        // The caller puts "type" and "adressId" inside a nested bundle stored under the key
        // "bundle". If that bundle is missing, both stay null and the screen behaves like manage
        // mode.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            type = bundle.getString("type");
            adressId = bundle.getString("adressId");
        } else {
            Log.e("AA", "bundle==null");
        }
        imgRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        edSearch.setVisibility(View.GONE);
        imgLeft.setVisibility(View.VISIBLE);
        //编辑
        if (type != null && type.equals("1")) {
            tvTitle.setText("选择地址");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("管理");
        } else {
            tvTitle.setText(MyApplication.resources.getString(R.string.title_address_list));
            tvRight.setVisibility(View.GONE);
        }

        // Pull gestures are switched off; reloading happens through onResume and handler messages
        // instead.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        setOnItemClick();

        //最上面的状态栏改色
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }

    /**
     * Runs on first show and on each return from the add or edit screen, so changes made there
     * appear in the list.
     */
    @Override
	protected void onResume()
	{
		super.onResume();
        initDate();
    }

    private void initDate() {
		// A result of -1 from isNetworkEnabled is treated as no network; no request is sent, and
		// message 3 shows the timeout toast.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable()
			{
				@Override
				public void run() {
					try {
                        // The request is keyed by the user_id stored in shared preferences.
                        String uid = MySharedData.sharedata_ReadString(context, "user_id");
                        String addressUrl = Const.UrlAddressList(uid);
						String jsonString = Json.doGet(addressUrl);
						// Status "1" means success, and the entries are read from the "dress"
						// array.
						if (Json.jsonAnalyze(jsonString, "status").equals("1")) {
							JSONArray jsonArray=new JSONArray(Json.jsonAnalyze(jsonString, "dress"));
							// The old entries are replaced, not merged. Replacing happens only once
							// the status is "1", so a failed request keeps the old list.
							ArrayList<AddressEntity> entities = new ArrayList<AddressEntity>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject=jsonArray.getJSONObject(i);
								AddressEntity addressEntity = new AddressEntity(jsonObject.getString("id"), jsonObject.getString("consignee"), null, jsonObject.getString("phone"), 
										jsonObject.getString("shengid"), jsonObject.getString("province"), jsonObject.getString("shiid"), jsonObject.getString("city"),
										jsonObject.getString("countyid"), jsonObject.getString("county"), jsonObject.getString("address"));
								entities.add(addressEntity);
								// 如果地址的默认值是1，则默认地址id=AddressId
								if (jsonObject.getString("isdefault").equals("1")) {
                                    defaultAddressId= jsonObject.getString("id");
                                }
							}
							// The entities travel as the object of message 1, so addressEntities
							// is only touched on the main thread.
							handler.sendMessage(handler.obtainMessage(1, entities));
						} else {
							// On any status other than "1", the server's "msg" text is shown
							// through message 2.
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonString, "msg");
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						// On a parse error no message is posted, so the list keeps its previous
						// entries.
						e.printStackTrace();
					}
				}
			});
		}
	}

	private void setDate() {
		
	}
	/**
	 * 选择地址
	 */
    private void setOnItemClick() {
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In pick mode the address goes back to the caller with result code 1, and this
                // screen closes.
                if ("1".equals(type)) {
                    Intent intent = new Intent();
                    // Row positions are treated as one past the list index; for example, tapping
                    // position 1 reads addressEntities.get(0).
                    intent.putExtra("receiveName", addressEntities.get(position - 1).getConsignee());
                    intent.putExtra("province", addressEntities.get(position - 1).getProvince_name());
                    intent.putExtra("city", addressEntities.get(position - 1).getCity_name());
                    intent.putExtra("district", addressEntities.get(position - 1).getDistrict_name());
                    intent.putExtra("address", addressEntities.get(position - 1).getAddress());
                    intent.putExtra("userTel", addressEntities.get(position - 1).getMobile());
                    intent.putExtra("addressId", addressEntities.get(position - 1).getAddressId());
                    setResult(1, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    // Status 2 tells AddOrModifiAddresActivity to edit the passed entity, which is
                    // sent as a Serializable under "value".
                    bundle.putInt("status", 2);
                    bundle.putSerializable("value", (Serializable) addressEntities.get(position - 1));
                    startAddOrModifiAddressAct(bundle);
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on these three ids here through the view binder.
     */
    @OnClick({R.id.tv_add_address, R.id.ll_right, R.id.ll_left})
    void MyOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_address:
                //添加收货地址
                Bundle bundle = new Bundle();
                // Status 1 with no value opens the editor for a new address.
                bundle.putInt("status", 1);
                startAddOrModifiAddressAct(bundle);
                break;
            case R.id.ll_right:
                //管理地址
                Intent intent = new Intent(context, AddressListActivity.class);
                Bundle ba = new Bundle();
                ba.putString("type", "0");
                ba.putString("adressId", "");
                intent.putExtra("bundle", ba);
                startActivity(intent);
                break;
            case R.id.ll_left:
                //返回
                finish();
                break;
        }
    }

    /**
     * 启动添加或修改收货地址
     *
     * @param bundle
     */
    private void startAddOrModifiAddressAct(Bundle bundle) {
        // Both add and edit go through here; the editor reads its mode from the nested "bundle"
        // extra.
        Intent intent = new Intent(context, AddOrModifiAddresActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

}
