/*
 * Shows the items of one order, each with a rating bar and a text box, and submits all ratings and
 * texts in one GET request. onCreate posts message 1, whose handler reads the order id and item
 * list from the intent extras and joins the goods ids with '-'. The adapter keeps one rating and
 * one editor per row. The bottom button joins the texts into content and calls upComment, which
 * runs the request in a background task. The task reports back to the handler with message 2 (show
 * the server's message and close) or message 3 (network error toast).
 */
package com.app.szl.activity.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.customizeview.MyListView;
import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.OrderListItemEntity;
import com.app.utils.ActivityManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class CommentActivity extends Activity {

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.ll_left)
	LinearLayout llleft;
	@Bind(R.id.img_right)
	ImageView imgRight;
	@Bind(R.id.btn_bottom_comment)
	Button btnComment;
	@Bind(R.id.ll_right)
	LinearLayout llright;
	
	private MyListView listview;
	ArrayList<OrderListItemEntity> dataArray_item;
	private Context context;
	/**
	 * Goods ids in list order, joined with '-', for example "12-34".
	 */
	private String goodsId = "";// 商品id
	private CommentAdapter commentAdapter;

	private String content = "";
	private String orderId = "";
	private String orderSn;

	private int ratingNum = 0; // 评分
	/**
	 * Ratings in list order, joined with '-', for example "5-0-3". It is rebuilt on every rating
	 * change and sent as commentRank.
	 */
	public String str_ratingNum = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		ActivityManager.getAppManager().addActivity(this);
		ButterKnife.bind(this);
		context = this;
		
		initView();
		// The message is queued on the main looper, so initData runs after onCreate has returned.
		handler.sendEmptyMessage(1);
		

	}
	/**
	 * Expects the extras "orderId" and "commentArray", the latter a serialized ArrayList of order
	 * items.
	 */
	private void initData(){
		dataArray_item = new ArrayList<OrderListItemEntity>();
		Intent itent = getIntent();
		Bundle bundle = itent.getExtras();
		orderId = bundle.getString("orderId");
		listview = (MyListView) findViewById(R.id.goods_item_lv_goods);
			dataArray_item = (ArrayList<OrderListItemEntity>) bundle
					.getSerializable("commentArray");
			if (dataArray_item.size() > 0) {
				commentAdapter = new CommentAdapter(dataArray_item,
						btnComment, context);
				listview.setAdapter(commentAdapter);
			} else if (dataArray_item != null) {
				commentAdapter = new CommentAdapter(dataArray_item,
						btnComment, context);
				commentAdapter.notifyDataSetChanged();
			}

			// Each id is followed by '-', so ids 12 and 34 give "12-34-", which the trim below
			// turns into "12-34".
			for (int i = 0; i < dataArray_item.size(); i++) {
				goodsId = goodsId + dataArray_item.get(i).getList_goods_id()
						+ "-";
			}
			// The length check keeps substring from failing on an empty list, which leaves goodsId
			// as "".
			if (goodsId.length() > 0) {
				goodsId = goodsId.substring(0, goodsId.length() - 1);
			}
	}

	private void initView() {
		title.setText("评价");
		llright.setVisibility(View.GONE);
	}

	@OnClick({R.id.ll_left,R.id.btn_comment})
	void OnMyClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.btn_comment:
			break;
		default:
			break;
		}
	}

	/**
	 * ratings and edTexts are sized to the list once, in the constructor, and are indexed by row
	 * position, so the list must keep that size.
	 */
	class CommentAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		ArrayList<OrderListItemEntity> list1;
		private Context context;
		EditText edCommentText;
		private Button btnBottomComment;
		private int[] ratings;
		private EditText[] edTexts;

		public CommentAdapter(ArrayList<OrderListItemEntity> 
		order_list, Button btnComment, Context context) {
			list1 = order_list;
			this.context = context;
			btnBottomComment = btnComment;
			ratings = new int[order_list.size()];
			edTexts = new EditText[order_list.size()];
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

		/**
		 * Row views are reused through their tag. The editor is looked up on every call and stored
		 * at this position, so edTexts[i] is the latest editor shown for row i. Rows never shown
		 * stay null.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.activity_comment, null);
				holder = new ViewHolder(convertView);
				edCommentText = (EditText) convertView
						.findViewById(R.id.ed_comment_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(
					Const.Domain + list1.get(position).getList_goods_thumb(),
					holder.img_item);
			holder.tvOrderName.setText(list1.get(position).getList_goods_name());
			// The position tag tells the shared listener which slot of ratings to update.
			holder.ratBar.setTag(position);
			edCommentText = (EditText) convertView
					.findViewById(R.id.ed_comment_text);
			edCommentText.setTag(position);
			edTexts[position] = edCommentText;
			holder.ratBar
					.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
						@SuppressLint("ShowToast")
						@Override
						public void onRatingChanged(RatingBar ratingBar,
								float rating, boolean fromUser) {
							// The float rating is cut to an int, so 3.5 stars store 3.
							ratingNum = (int) ratingBar.getRating();
							ratings[(Integer) ratingBar.getTag()] = ratingNum;
							str_ratingNum = "";
							// Rebuilt from the whole array, so unrated rows count as 0. For
							// example, ratings {5,0,3} give "5-0-3-" before the trim.
							for (int r : ratings) {
								str_ratingNum = str_ratingNum + r + "-";
							}

							if (str_ratingNum.length() > 0) {
								str_ratingNum = str_ratingNum.substring(0,
										str_ratingNum.length() - 1);
							}
						}
					});
			// Each getView call replaces the bottom button's listener. Every one reads the same
			// adapter fields, so the last one set behaves like the others.
			btnBottomComment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					content = "";
					// Texts are joined in list order, with "" for rows without an editor. For
					// example, "good", an unshown row and "ok" give "good--ok".
					for (int i = 0; i < list1.size(); i++) {
						content = content
								+ (edTexts[i] != null ? edTexts[i].getText().toString() : "") + "-";
					}
					if (content.length() > 0) {
						content = content
								.substring(0, content.length() - 1);
					}
					
					upComment();
				}
			});
			return convertView;
		}

		class ViewHolder {
			@Bind(R.id.order_tv_name)
			TextView tvOrderName;

			@Bind(R.id.ratingBar1)
			RatingBar ratBar;

			@Bind(R.id.goods_item_img)
			ImageView img_item;


			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}

		}


	}
	/**
	 * Created while the activity is constructed on the main thread, so messages from the
	 * background task are handled there. Message codes are 1 (load data), 2 (show message and
	 * close) and 3 (network error).
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initData();
				break;
			case 2:

				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				finish();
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
	 * A return value of -1 from isNetworkEnabled means no network, and no request is made.
	 */
	private void upComment( ) {
		if (NetworkUtil.isNetworkEnabled(context) == -1) { // 网络不可用
			handler.sendEmptyMessage(3);
		} else {
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					try {
						// Only content is URL-encoded. The ids and ratings are appended as they
						// are, since they contain only digits and '-'.
						String url = Const.UrlComment + "&userId="
								+ MySharedData.sharedata_ReadString(context, 
										"user_id") + "&content="
								+ URLEncoder.encode(content, "utf-8") + "&goodsId=" + goodsId + "&commentRank=" + str_ratingNum + "&orderId=" + orderId +  "&sign=" + Const.Sign;
						// the sign parameter is left out of the log
						Log.e("comment", url.substring(0, url.lastIndexOf("&sign=")));
						String result = Json.doGet(url);
						JSONObject jsonObj = new JSONObject(result);
						String code = Json
								.jsonAnalyze(result, "status");
						// Both a status of "0" and any other status send message 2 with the
						// server's "msg" text, so the screen closes either way.
						if (code.equals("0")) {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result,"msg");
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();

							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result,
									"msg");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						// Any failure, such as a network error, a status that is not valid JSON or
						// a missing status field, ends in the timeout toast of message 3.
						e.printStackTrace();
						handler.sendEmptyMessage(3);
					}
				}
			});
		}
	};
	
}
