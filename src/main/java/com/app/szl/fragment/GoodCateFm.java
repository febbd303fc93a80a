/*
 * Shows a two-pane goods category screen. After inflation, the category list is fetched on a
 * background task, and the Handler brings the outcome back to the main thread. There setDate fills
 * the left ListView and swaps a CategoryRightFragment into the right container for the chosen
 * category. The list, adapter, fragment manager and a counter live in static fields, so
 * replaceFragment and SelectFragment work without an instance, but they rely on the last attached
 * instance having loaded data. No network, a non-success status or a JSON error each end as a
 * toast sent through the Handler.
 */
package com.app.szl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.activity.goods.CategoryLeftOnclick;
import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.goods.SearchActivity;
import com.app.szl.adapter.CategoryLeftAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.CategoryLeftEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类
 */
public class GoodCateFm extends Fragment {

	@Bind(R.id.category_left_list)
	ListView categoryLeft;// 左边ListView
	
	@Bind(R.id.title)
	TextView tvTitle;
	@Bind(R.id.img_right)
	ImageView imgRight;
	@Bind(R.id.img_left)
	ImageView imgLeft;
	@Bind(R.id.ll_left)
	LinearLayout llLeft;
	
	
	@Bind(R.id.fragment_home_search_ll)
	LinearLayout llSearch;
	
	private Context context;

	/**
	 * Static and overwritten on every attach; replaceFragment uses it, so it must be set before
	 * any category is shown.
	 */
	private static FragmentManager fragmentManager;

	private static CategoryLeftAdapter adapter;


	private ProgressDialog dialog;
	
	private int groupSelectItemId;
	private CategoryLeftOnclick leftOnclick;
	
	/**
	 * Counts right-pane replacements across all instances; it is passed to each
	 * CategoryRightFragment and checked in onResume.
	 */
	private static int flag = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
		fragmentManager = getFragmentManager();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {//下面是生成视图
		View view = inflater.inflate(R.layout.activity_goodcate, container,
				false);
		// Must come before initView and initDate, which read the @Bind fields this call fills.
		ButterKnife.bind(this, view);

		initView();
		initDate();

		return view;
	}

	@SuppressLint("NewApi")
	private void initView() {
		tvTitle.setText("商品分类");
		imgRight.setBackground(MyApplication.resources
				.getDrawable(R.drawable.home_top_search));
	}

	@SuppressLint("NewApi")
	private void initDate() {
		imgRight.setVisibility(View.GONE);
		imgLeft.setVisibility(View.GONE);

		// Only created here, not shown; handleMessage cancels it only when it is showing.
		dialog = GetProgressDialog.getProgressDialog(context);

		// A result of -1 means no network, so no request is made and message 3 shows the timeout
		// toast.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);// 无网络提示
		} else {
			// A fresh static list is assigned before the task starts; the worker fills it and the
			// main thread reads it only after message 1 arrives.
			categoEntities = new ArrayList<CategoryLeftEntity>();
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					String jsonDate;
					try {
						jsonDate = Json.doGet(Const.CategoryUrl);
						// Any status other than "1" sends message 2 carrying the server's msg text
						// for a toast.
						if (Json.jsonAnalyze(jsonDate, "status").equals("1")) {
							JSONArray lists = new JSONArray(Json.jsonAnalyze(
									jsonDate, "lists"));
							for (int i = 0; i < lists.length(); i++) {
								JSONObject jsonObject = lists.getJSONObject(i);
								CategoryLeftEntity categoryLeftEntity = new CategoryLeftEntity(
										jsonObject.getString("typename"),
										jsonObject.getString("typeid"),
										jsonObject.getString("wximg"));
								// Entries with this name are left out of the list, so 5 entries
								// with one such entry give 4 rows.
								if (!jsonObject.getString("typename").equals(
										"分类")) {
									categoEntities.add(categoryLeftEntity);
								}
							}
							//更新组件
							handler.sendEmptyMessage(1);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(jsonDate, "msg");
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

	private void setDate() {
		// 设置左边默认选中项
		adapter = new CategoryLeftAdapter(categoEntities, context, 0);
		categoryLeft.setAdapter(adapter);
		// Shows the first category's content at once, matching the default selection.
		replaceFragment(0);
		categoryLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 将选中项传给Adapter
				adapter.setOnClickItem(position);
				// 通知Adapter更新左边ListView
				adapter.notifyDataSetChanged();
				replaceFragment(position);

			}
		});
	}

	@OnClick({ R.id.fragment_home_search_ll, R.id.img_right, R.id.ll_left })
	void MyOnClick(View v) {
		// Only two ids are handled; a click on ll_left falls to default and does nothing.
		switch (v.getId()) {
		case R.id.img_right:
			Intent i = new Intent();
			i.putExtra("flag", true);
			i.setClass(context, SearchActivity.class);
			startActivity(i);
			break;
		case R.id.fragment_home_search_ll:
			Intent intent = new Intent(context, CategoryResultActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("CRA_STATUS", 3);
			intent.putExtra("bundle", bundle2);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Created with the fragment on the main thread, so handleMessage runs there: 1 loads the
	 * views, 2 shows the server message, 3 shows the network toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog.isShowing() == true) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				setDate();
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
	};

	/**
	 * Null until initDate runs, so replaceFragment may only be called after a view has been
	 * created.
	 */
	private static  List<CategoryLeftEntity> categoEntities = null;

	/**
	 * 除菜单的替换
	 */
	private static void replaceFragment(int position) {
		// An empty list leaves the right pane and flag untouched.
		if (categoEntities.isEmpty()) {
			return;
		}
		// Incremented before the bounds check, so every replacement gets a new value; the first
		// call from setDate makes it 1.
		flag++;
		// An out-of-range position falls back to the first category, e.g. position 6 with 4
		// entries shows index 0.
		if (position >= categoEntities.size()) {
			position = 0;
		}

		Fragment fragment = new CategoryRightFragment();//展示具体内容
		Bundle bundle = new Bundle();
		bundle.putString("categoryId", categoEntities.get(position).getCatId());
		bundle.putInt("flag", flag);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.category_fragment, fragment);
		// Lets the replace go through even after the host's state was saved, at the risk of the
		// change being lost on restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 除菜单的替换
	 */
	public static void SelectFragment(int position) {
		// adapter is set only in setDate, after a successful load.
		if (adapter!=null) {//防止未执行就跳转到此,从而出现空指针异常
			adapter.setOnClickItem(position);
			adapter.notifyDataSetChanged();
			replaceFragment(position);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// flag is 1 only after the first load; this call raises it to 2, so later resumes do not
		// rebuild the pane again.
		if (flag == 1) {
			replaceFragment(0);// 刷新UI
		}
	}

}
