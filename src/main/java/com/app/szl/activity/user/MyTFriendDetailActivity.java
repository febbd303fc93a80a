/*
 * Shows the details of one referred user, which arrive in the launching Intent as a serialized
 * ShareUserEntity.ListsBean, along with three slots for the people who added them. onCreate binds
 * the views, reads the logged-in uid from shared preferences and builds an MD5 token from the
 * shown user's uid. It then starts the background POST in GetData before initData fills the views
 * from the bean on the calling thread. The request methods run on TaskExecutor threads and report
 * back only by Message codes to handler: 1 and 2 show server or error text, 3 shows a network
 * toast and 5 fills the second slot from the shared entity field. The progress dialog is shown
 * before each request and cancelled on every handled message.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShareUserEntity;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.SDFormat;
import com.app.utils.TaskExecutor;
import com.app.view.CircleImageView;
import com.app.view.GetProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyTFriendDetailActivity extends Activity{

	@Bind(R.id.title)
	TextView tvTitle;
	@Bind(R.id.img_right)
	ImageView ivRight;
	@Bind(R.id.ll_left)
	LinearLayout llBack;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.friend_zcsj)
	TextView tvZcsj;
	@Bind(R.id.friend_kdsj)
	TextView tvKdsj;
	@Bind(R.id.friend_name)
	TextView tvName;
	@Bind(R.id.friend_lxfs)
	TextView tvLxfs;
	@Bind(R.id.friend_dpmc)
	TextView tvDpmc;
	@Bind(R.id.friend_gxyj)
	TextView tvGxyj;
	@Bind(R.id.friend_face_iv)
	CircleImageView civ;
	@Bind(R.id.friend_detail_face_iv)
	CircleImageView rmCiv1;//添加人1
	@Bind(R.id.friend_detail_face_iv1)
	CircleImageView rmCiv2;//添加人2
	@Bind(R.id.friend_detail_face_iv2)
	CircleImageView rmCiv3;
	@Bind(R.id.friend_detail_name)
	TextView rmName1;
	@Bind(R.id.friend_detail_name1)
	TextView rmName2;
	@Bind(R.id.friend_detail_name2)
	TextView rmName3;
	@Bind(R.id.friend_sd)
	TextView tvSd;
	@Bind(R.id.friend_hyxm)
	TextView tvHyxm;
	@Bind(R.id.ll_right)
	LinearLayout llRight;


	private Context context;
	/**
	 * The logged-in user's id from shared preferences; BinkData and GetData1 send it, but GetData
	 * does not.
	 */
	private String uid;//用户uid
	private ProgressDialog dialog;

	/**
	 * The user being displayed. It is read once in onCreate and then used by initData.
	 */
	private ShareUserEntity.ListsBean bean;
	/**
	 * Written by the GetData worker thread and read by handler for code 5. The message is sent
	 * only after the assignment, so the handler always sees the parsed value.
	 */
	private ShareUserEntity entity;

	/**
	 * The displayed user's uid, taken from bean. It is the uid that GetData sends and that the
	 * token is built from.
	 */
	private String strUid;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tfriend_detail);
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		// The Intent must carry a "bean" extra, because the next line calls bean.getUid() straight
		// away.
		bean = (ShareUserEntity.ListsBean) getIntent().getSerializableExtra("bean");
		strUid = bean.getUid();
		// MD5 of strUid followed by a fixed suffix. GetData sends it with strUid, while GetData1
		// puts the same token next to the logged-in uid.
		token = Json.MD5(strUid+ "YOUR_TOKEN_SALT");
		initView();
		// GetData only queues work and returns. Its reply is handled on the looper after onCreate
		// finishes, so code 5 always runs after initData has filled the other views.
		GetData();
		initData();
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		Log.e("AA", "传智："+bean.toString());
		// Appending three zeros to the decimal string multiplies it by 1000; for example
		// 1500000000 becomes 1500000000000. parseLong throws if addtime is not all digits.
		String orderTime = bean.getAddtime() + "000";
		SDFormat sdFormat = new SDFormat(Long.parseLong(orderTime));
		//头像
		ImageLoader.getInstance().displayImage(bean.getHeadimgurl(), civ, new ReleaseBitmap());
		//姓名
		if (bean.getNickname().length()!=0){
			tvName.setText(bean.getNickname()+"");
		}else if (bean.getRealname()!=null && bean.getRealname().length()!=0){
			tvName.setText(bean.getRealname()+"");
		}else {
			tvName.setText(bean.getUname() + "");
		}
		//会员性名
		tvHyxm.setText(bean.getUserCode());
		//注册时间
		tvZcsj.setText("注册时间：" + sdFormat.DateFormat());

		//店铺名称
		tvDpmc.setText(bean.getRealname());
		Log.e("AA", "联系方式："+bean.getUname());

		//联系方式
		tvLxfs.setText(bean.getUname());
		//开店时间
		tvKdsj.setText(sdFormat.DateFormat());
		//添加人1
		ImageLoader.getInstance().displayImage(MySharedData.sharedata_ReadString(context, "headimgurl"), rmCiv1, new ReleaseBitmap());
		// The same kind of fallback for the logged-in user, taken from shared preferences:
		// nickname, then uname, then mobile.
		if (MySharedData.sharedata_ReadString(context, "nickname").length()!=0){
			rmName1.setText(MySharedData.sharedata_ReadString(context, "nickname"));
		}else if (MySharedData.sharedata_ReadString(context, "uname").length()!=0){
			rmName1.setText(MySharedData.sharedata_ReadString(context, "uname"));
		}else {
			rmName1.setText(MySharedData.sharedata_ReadString(context,"mobile"));
		}
		//添加人3
		ImageLoader.getInstance().displayImage(bean.getHeadimgurl(), rmCiv3, new ReleaseBitmap());
		if (bean.getNickname().length()!=0){
			rmName3.setText(bean.getNickname());
		}else if (bean.getRealname()!=null && bean.getRealname().length()!=0){
			rmName3.setText(bean.getRealname());
		}else {
			rmName3.setText(bean.getUname());
		}
		// Only the exact string "1" selects the first text. Any other value, including "", selects
		// the second, and the getter must not return null.
		if (bean.getDistriProfits().equals("1")){
			tvSd.setText("已完成");
		}else {
			tvSd.setText("未完成");
		}

		//贡献业绩
		tvGxyj.setText(bean.getMoney());
		//店铺名称
		if (bean.getNickname().length()!=0){
			tvDpmc.setText(bean.getNickname());
		}else if (bean.getRealname()!=null && bean.getRealname().length()!=0){
			tvDpmc.setText(bean.getRealname());
		}else {
			tvDpmc.setText(bean.getUname());
		}


	}

	private void initView() {
		//透明状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("详细信息");//标题
		llRight.setVisibility(View.GONE);//隐藏右边的布局
	}

	/**
	 * Bound only to ll_left, so the switch has that single case; any other id does nothing.
	 */
	@OnClick({R.id.ll_left})
	void OnMyClick(View view) {
		switch (view.getId()) {
			case R.id.ll_left://返回

				finish();
				break;
		}
	}


	/**
	 * Created during activity construction, so handleMessage runs on the thread that built the
	 * activity and can touch the views.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			// Runs for every code, including 3 sent before any dialog was shown; isShowing keeps
			// that case harmless.
			if (dialog.isShowing()){
				dialog.cancel();
			}
			switch (msg.what) {
				case 1://成功
					// Codes 1 and 2 need a non-null msg.obj, because toString is called on it.
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case 2://服务端错误
					Toast.makeText(context,msg.obj.toString(), Toast.LENGTH_SHORT).show();

					break;
				case 3://网络错误
					FinalToast.netTimeOutMakeText(context);
					break;
				// Code 4, sent by GetData1, has no case here, so it only cancels the dialog.
				case 5: //获取分享人
					// An empty list leaves the second slot blank; otherwise only the first entry
					// is shown, using the same name fallback as the other slots.
					if (entity.getLists().isEmpty()) {
						break;
					}
					ImageLoader.getInstance().displayImage(entity.getLists().get(0).getHeadimgurl(), rmCiv2, new ReleaseBitmap());
					if (entity.getLists().get(0).getNickname().length()!=0){
						rmName2.setText(entity.getLists().get(0).getNickname());
					}else if (entity.getLists().get(0).getRealname()!=null && entity.getLists().get(0).getRealname().length()!=0){
						rmName2.setText(entity.getLists().get(0).getRealname());
					}else {
						rmName2.setText(entity.getLists().get(0).getUname());
					}
				break;

			}
		};
	};


	/**
	 * 绑定银行卡
	 */
	private void BinkData() {
		// isNetworkEnabled returning -1 means no network; the request is skipped and code 3 is
		// posted in its place.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {//网络不可用
			handler.sendEmptyMessage(3);//网络错误
		} else {
			dialog.show();
			final String url = Const.UrlBindBank;
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid",uid));
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					// Runs on a TaskExecutor thread, so it talks to the UI only through handler
					// messages.
					String jsonString = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(jsonString, "status").toString();
					// Used only by the failure branch; the success path builds its own message.
					Message message = new Message();
					// Any status other than "1" reports the server's msg text as code 2.
					if (str_state.equals("1")) {
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg").toString();
							msg.what = 1;
							handler.sendMessage(msg);
						}catch (Exception e) {
							e.printStackTrace();
							Message msg =  new Message();
							msg.obj="数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}


	/**
	 * 获取上级用户（GET）
	 */
	private void GetData1() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {//网络不可用
			handler.sendEmptyMessage(3);//网络错误
		} else {
			dialog.show();
			// Same endpoint as GetData, but called with GET and its parameters in the query
			// string.
			final String url = Const.getParentUser + "?uid="+uid+"&token="+token;

			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doGet2(url);
					String str_state = Json.jsonAnalyze(jsonString, "status").toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						Gson gson = new Gson();
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg").toString();
							// Success sends code 4 with the server message; the handler has no
							// case for 4.
							msg.what = 4;
							handler.sendMessage(msg);
						}catch (Exception e) {
							e.printStackTrace();
							Message msg =  new Message();
							msg.obj="数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}


	/**
	 * 获取分享人
	 */
	private void GetData() {
		if (NetworkUtil.isNetworkEnabled(context) == -1) {//网络不可用
			handler.sendEmptyMessage(3);//网络错误
		} else {
			dialog.show();
			// Posts uid and token as form pairs to the parent-user endpoint, then parses the whole
			// body into ShareUserEntity.
			final String url = Const.getParentUser;

			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			BasicNameValuePair bwuid = new BasicNameValuePair("uid",strUid);
			BasicNameValuePair btoken = new BasicNameValuePair("token",token);
			params.add(bwuid);
			params.add(btoken);
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					String jsonString = Json.doPost2(url, params);
					String str_state = Json.jsonAnalyze(jsonString, "status").toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						try {
							Message msg = new Message();
							Gson gson = new Gson();
							// A Gson failure is caught below and becomes code 2 with a fixed error
							// text, so a bad body shows a toast and leaves the second slot
							// untouched.
							entity = gson.fromJson(jsonString, ShareUserEntity.class);
							msg.what = 5;
							handler.sendMessage(msg);
						}catch (Exception e) {
							e.printStackTrace();
							Message msg =  new Message();
							msg.obj="数据异常";
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						// A non-"1" status skips parsing entirely, so entity keeps its previous
						// value and code 5 is never sent.
						message.what = 2;
						message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}

}
