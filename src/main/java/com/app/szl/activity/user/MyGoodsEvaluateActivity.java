/*
 * Displays a review the user has already left for one order item: the product image, three star
 * ratings, the review text with its length, and the review photos. onCreate binds the views and
 * reads the stored user id. It then calls initView, which pulls the item and order id from the
 * launching Intent, before calling GetData, which needs those ids for its request. GetData posts
 * uid, itemid and orderid on a TaskExecutor thread and parses the reply into entity. It reports
 * through handler with code 1 (fill the views), 2 (toast a message) or 3 (no network). entity is
 * written on the worker thread and read only in the handler after message 1 arrives.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.activity.goods.EvaluateImageAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.app.view.MyGridView;
import com.app.view.choosepicture.activity.LookImageActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单评论页面
 */
public class MyGoodsEvaluateActivity extends Activity {
	// 返回
	@Bind(R.id.ll_left)
	LinearLayout llBack;
	// 标题
	@Bind(R.id.title)
	TextView tvTitle;
	// 右布局
	@Bind(R.id.ll_right)
	LinearLayout llRight;
	// 评价
	@Bind(R.id.mygoods_evaluate_rb)
	RatingBar rb;
	// 上个页面传递过来
	private OrderEntity.ListsBean.IteminfoBean orderBean;
	/**
	 * Order and item ids come from the launching bundle and are sent as orderid and itemid in
	 * GetData.
	 */
	private String orderId;
	private String proId;
	private String proImage;
	// 物流服务评分
	@Bind(R.id.mygoods_rb_wlfw)
	RatingBar rb_wlfw;
	// 物品图片
	@Bind(R.id.mygoods_evaluate_iv)
	ImageView ivGoods;
	// 评论图片适配器
	private EvaluateImageAdapter adapter;
	// 评论图片gridview
	@Bind(R.id.mygoods_evaluate_gv)
	MyGridView mgv;
	// 评论内容
	@Bind(R.id.mygoods_evaluate_content)
	EditText etContent;
	// 评论内容个数 默认 0
	@Bind(R.id.mygoods_evaluate_content_num)
	TextView tvNum;
	// 加载条
	private ProgressDialog dialog;
	// 服务态度评分
	@Bind(R.id.mygoods_evaluate_rb_fwtd)
	RatingBar rb_fwtd;
	private Context context;
	/**
	 * Read from the shared data key user_id and posted as uid.
	 */
	private String uid;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_goodsevaluate);

		// Binding must come before initView, which writes to tvTitle, llRight and ivGoods.
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");

		initView();

		GetData();

	}

	/**
	 * Review image URLs, kept in the order given to the adapter, so a grid position indexes the
	 * same URL.
	 */
	private List<String> images;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cancels the loading dialog for every result; for code 3 it was never shown, hence
			// the isShowing check.
			if (dialog.isShowing()) {
				dialog.cancel();
			}

			switch (msg.what) {
			case 1:

				adapter = new EvaluateImageAdapter(context);
				mgv.setAdapter(adapter);
				String commentImg = entity.getInfo().getComment_img();
				// A null or empty field yields no images; otherwise a value such as a.jpg,b.jpg
				// splits into two URLs.
				String[] temp = (commentImg == null || commentImg.length() == 0) ? new String[0]
						: commentImg.split(",");
				Log.i("SSS", temp.length + "");
				images = new ArrayList<String>();
				for (int i = 0; i < temp.length; i++) {
					images.add(temp[i]);
				}
				adapter.addImage(images);

				// Grades arrive as numeric strings, so a value of 4 becomes four filled stars.
				rb.setRating(Integer
						.parseInt(entity.getInfo().getComment_grade()));
				rb_fwtd.setRating(Integer.parseInt(entity.getInfo()
						.getService_grade()));
				rb_wlfw.setRating(Integer.parseInt(entity.getInfo()
						.getLogistics_grade()));
				String content = entity.getInfo().getComment_content();
				etContent.setText(content);
				// Shows the character count of the loaded text, for example five for a
				// five-character review.
				tvNum.setText(content.length() + "");
				mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(context,
								LookImageActivity.class);
						intent.putExtra("url", images.get(position));
						context.startActivity(intent);
					}
				});
				break;
			case 2:
				// obj holds either the server's msg field or the local parse-error text.
				Toast.makeText(context, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			default:
				break;
			}

		}
	};
	private MyGoodsEvaluateEntity entity;

	private void initView() {
		if (getIntent() != null) {
			// The extras sit in a nested bundle; without it, the ids and the image path stay null.
			Bundle bundle = getIntent().getBundleExtra("bundle");
			if (bundle != null) {
				orderBean = (OrderEntity.ListsBean.IteminfoBean) bundle
						.getSerializable("Goods");
				orderId = bundle.getString("OrderId");
				proId = orderBean.getItemid();
				proImage = orderBean.getImg();
			}
		}
		// Image paths are relative and are prefixed with Const.Domain.
		ImageLoader.getInstance().displayImage(Const.Domain + proImage, ivGoods,
				new ReleaseBitmap());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		tvTitle.setText("查看评论");
		llRight.setVisibility(View.GONE);

	}

	// 一些监听操作
	@OnClick(R.id.ll_left)
	void OnMyClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.ll_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void GetData() {
		// A result of -1 means no connection, so no request is made and only the timeout toast is
		// shown.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);

		} else {
			dialog.show();
			final String url = Const.UrlEnvaluate;
			final List<NameValuePair> params = new ArrayList<NameValuePair>();

			BasicNameValuePair postOrderid = new BasicNameValuePair("orderid",
					orderId);
			BasicNameValuePair postUid = new BasicNameValuePair("uid", uid);
			BasicNameValuePair postItemid = new BasicNameValuePair("itemid",
					proId);
			params.add(postUid);
			params.add(postItemid);
			params.add(postOrderid);

			// The request runs off the main thread, and its results return only through handler
			// messages.
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doPost2(url, params);

					String str_state = Json
							.jsonAnalyze(jsonString, "status")
							.toString();
					Message message = new Message();
					// Status 1 means success; any other status shows the server's msg text.
					if (str_state.equals("1")) {
						try {
							Gson gson = new Gson();
							entity = gson.fromJson(jsonString,
									MyGoodsEvaluateEntity.class);
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.obj = "数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}

					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString,
								"msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}
}
