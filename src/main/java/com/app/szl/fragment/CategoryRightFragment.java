/*
 * Shows the sub-categories of one category in a grid. onCreateView binds the grid and creates the
 * progress dialog; then initDate reads categoryId and flag from the arguments, checks the network
 * and fetches the list on a TaskExecutor thread. The worker fills categorysEntities and posts
 * message 1, 2 or 3 to the handler, which closes the dialog and then either fills the grid or
 * shows a toast. Tapping a cell opens GoodsSelectActivity for that category.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.goods.GoodsSelectActivity;
import com.app.szl.adapter.CategoryRightGoodAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.CategorysEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDUIUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类Fragment
 * 
 */
@SuppressLint("NewApi")
public class CategoryRightFragment extends Fragment {
	// 类名
	private String TAG = CategoryRightFragment.class.getSimpleName();
	// widget 控件
	@Bind(value = R.id.gd_category)
	GridView gdCate;
	// context
	private Context context;
	// 数据源
	private List<CategorysEntity> categorysEntities;
	// 类别ID
	private String categoryId = "";
	// 适配器
	private CategoryRightGoodAdapter adapterGood;
	/**
	 * Created in onCreateView before initDate runs; handleMessage calls isShowing on it without a
	 * null check.
	 */
	private ProgressDialog dialog;
	/**
	 * Static, so one value is shared by all instances; each onCreateView overwrites it, and a
	 * value of 1 skips showing the dialog.
	 */
	static  int flag =0;

	/**
	 * 消息机制
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Every message first closes the dialog. 1 means the list is ready, 2 carries the server's
		// msg text in obj, and 3 means no network or an unparsable reply.
		public void handleMessage(Message msg) {
			if (dialog.isShowing())
				dialog.cancel();
			switch (msg.what) {
			case 1:
				setCategoryAll();
				setCategory();
				break;
			case 2:
				Toast.makeText(context, msg.obj.toString(), 1000).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			default:
				break;
			}
		}

		private void setCategoryAll() {

		}

		private void setCategory() {
			// Three quarters of the screen width minus 35, using integer division: a 1080 px
			// screen gives 1080/4 = 270, then 270*3 = 810, minus 35 = 775 wide, and 775/3 = 258
			// high.
			int width = SDUIUtil.getScreenWidth(context) / 4 * 3 - 35;
			int height = width / 3;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
			// A new adapter is built from the list the worker just replaced, so grid positions
			// match categorysEntities indexes.
			adapterGood = new CategoryRightGoodAdapter(context, categorysEntities);
			gdCate.setAdapter(adapterGood);
			adapterGood.notifyDataSetChanged();
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 绑定布局 */
		View view = inflater.inflate(R.layout.fragment_category_right, null);
		ButterKnife.bind(this, view);
		dialog = GetProgressDialog.getProgressDialog(context);
		initDate();
		setdate();
		gridViewItemClick();
		return view;

	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		Bundle bundle = this.getArguments();
		// getArguments must hold a Bundle; a missing flag key reads as 0, so the dialog is shown.
		categoryId = bundle.getString("categoryId");
		flag = bundle.getInt("flag");
		/** 检测网络 */
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			if(flag !=1)
				dialog.show();
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						String uRL = Const.UrlGetCategory + "?typeid=" + categoryId;
						String result = Json.doGet(uRL);
						// Status "1" is success; any other status forwards the reply's msg as
						// message 2.
						if (Json.jsonAnalyze(result, "status").equals("1")) {
							categorysEntities = new ArrayList<CategorysEntity>();
							JSONArray jsonArray = new JSONArray(Json.jsonAnalyze(result, "lists"));
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								// getString throws JSONException if a key is missing. The catch
								// below prints the trace and posts message 3.
								CategorysEntity categorysEntity = new CategorysEntity(
										jsonObject.getString("typename"), jsonObject.getString("typeid"),
										jsonObject.getString("imgpath"));
								categorysEntities.add(categorysEntity);
							}
							// Posted only after every entry has been parsed, so the handler never
							// sees a partly filled list.
							handler.sendEmptyMessage(1);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}

				}
			});
		}

	}

	private void setdate() {

	}

	/**
	 * 事件
	 */
	@OnClick({})
	void OnMyClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	private void gridViewItemClick() {
		gdCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(context, GoodsSelectActivity.class);
				Bundle b = new Bundle();
				// Position indexes the same list the adapter was built from; the id and name
				// travel in a nested Bundle under the key "bundle".
				b.putString("categoryId", categorysEntities.get(position).getCatId());
				b.putString("title", categorysEntities.get(position).getCatName());
				i.putExtra("bundle", b);
				context.startActivity(i);

			}
		});

	}

	/**
	 * 销毁回收资源调用
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ReleaseBitmap releaseBitmap = new ReleaseBitmap();
		releaseBitmap.cleanBitmapList();
	};

	@Override
	public void onResume() {
		super.onResume();

	}
}
