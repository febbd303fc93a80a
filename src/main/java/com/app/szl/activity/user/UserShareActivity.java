/*
 * Shows the current user's share page with a QR code, three step texts and an explanation, and
 * lets the user share a title, content, link and logo. onCreate reads the saved user id and calls
 * GetData. GetData starts a background task that fetches the share details, writes them into the
 * string fields and posts a Message. handler runs on the thread that created the activity, closes
 * the progress dialog and updates the views according to msg.what. Clicking share builds an
 * UmShare from those same fields, so it uses whatever the last fetch stored, or nulls before any
 * fetch has succeeded.
 */
package com.app.szl.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.app.szl.umshare.UmShare;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.QRUtil;
import com.app.utils.ReleaseBitmap;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 分享推荐
 */
public class UserShareActivity extends Activity {
	private Context context;
	@Bind(R.id.my_share_iv)
	ImageView ivCode;
	

	@Bind(R.id.title)
	TextView tvTitle;
	@Bind(R.id.share_onestep)
	TextView tvOneStep;
	@Bind(R.id.share_twostep)
	TextView tvTwoStep;
	@Bind(R.id.share_threesstep)
	TextView tvThreesStep;
	@Bind(R.id.share_explain)
	TextView tvExplain;


	@Bind(R.id.ll_left)
	LinearLayout llBack;

	@Bind(R.id.share_tv)
	TextView tvShare;
	
	@Bind(R.id.ll_right)
	LinearLayout llRight;

	/**
	 * The worker thread in GetData writes these fields, and handler and OnMyClick read them on the
	 * main thread. They stay null until a response with status 1 has been parsed.
	 */
	private String uid, token,shareUrl,shareContent,shareTitle,codeUrl,img,oneStep,twoStep,thressStep,explain;
	private ProgressDialog dialog;
	/**
	 * The bitmap is kept so that onDestroy can recycle it.
	 */
	private Bitmap bitmap;
	private UmShare umShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_share);
		ButterKnife.bind(this);
		context = this;
		dialog = GetProgressDialog.getProgressDialog(context);
		uid = MySharedData.sharedata_ReadString(context, "user_id");
		// The token is Json.MD5 of uid followed by a fixed suffix.
		token = Json.MD5(uid + "YOUR_TOKEN_SALT");
		initView();
		GetData();

	}

	private void initView() {
		// The translucent status flag lets the layout draw under the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		tvTitle.setText("分享");
	}

	@OnClick({R.id.share_tv,R.id.ll_left,R.id.ll_right})
	void OnMyClick(View view) {
		switch (view.getId()) {
		case R.id.ll_left:
			finish();
			break;
		
		// Both the share text and the right title-bar area open the same share panel. A new
		// UmShare is built on every click so it picks up the current field values, then content,
		// platforms and custom platforms are set in that order.
		case R.id.share_tv:
		case R.id.ll_right:
			umShare = new UmShare(context, shareTitle, img, shareContent, shareUrl);
			umShare.setShareContent();
			umShare.configPlatforms();
			umShare.addCustomPlatforms();
			break;

		default:
			break;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the dialog first, including the offline case where the dialog
			// was never shown.
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				// A non-empty share URL is drawn locally as a 150 by 150 QR bitmap. Otherwise the
				// server's codeUrl image is loaded through ImageLoader with a ReleaseBitmap
				// listener.
				if (null!=shareUrl&&shareUrl.length()>0) {
					bitmap = QRUtil.generateBitmap(shareUrl, 150,150);
					ivCode.setImageBitmap(bitmap);
				}else {
					ImageLoader.getInstance().displayImage(codeUrl, ivCode, new ReleaseBitmap());
				}
				tvOneStep.setText(oneStep);
				tvTwoStep.setText(twoStep);
				tvThreesStep.setText(thressStep);
				tvExplain.setText(explain);
				
				break;
			case 2:
				// msg.obj holds either the server's msg text or the fixed fallback posted by the
				// parse catch block.
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			
			default:
				break;
			}
		}
	};

	private void GetData() {
		// A result of -1 from isNetworkEnabled means there is no connection. The code posts 3 and
		// skips the request, so the page keeps its layout defaults.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
		} else {
			dialog.show();
			final String url = Const.UrlCode+"?uid="+uid;
			TaskExecutor.executeTask(new Runnable() {

				@Override
				public void run() {
					String jsonString = Json.doGet(url);
					// status is read before any other key. Only the value "1" counts as success,
					// and any other value shows the server's msg.
					String str_state = Json.jsonAnalyze(jsonString, "status").toString();
					Message message = new Message();
					if (str_state.equals("1")) {
						// Any exception while reading the keys becomes a what=2 message with a
						// fixed text. Fields assigned before the failure keep their new values.
						try {
							Message msg = new Message();
							msg.obj = Json.jsonAnalyze(jsonString, "msg").toString();
							codeUrl = Json.jsonAnalyze(jsonString, "codeUrl").toString();
							shareContent = Json.jsonAnalyze(jsonString, "content").toString();
							shareTitle = Json.jsonAnalyze(jsonString, "title").toString();
							shareUrl = Json.jsonAnalyze(jsonString, "url").toString();
							oneStep = Json.jsonAnalyze(jsonString, "onestep").toString();
							twoStep = Json.jsonAnalyze(jsonString, "twostep").toString();
							thressStep = Json.jsonAnalyze(jsonString, "threestep").toString();
							explain = Json.jsonAnalyze(jsonString, "explain").toString();
							img = Json.jsonAnalyze(jsonString, "logourl").toString();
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
						message.obj = Json.jsonAnalyze(jsonString, "msg").toString();
						handler.sendMessage(message);
					}
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		// bitmap is set only when a QR code was drawn. It is null when the ImageLoader path was
		// used or no data arrived.
		if (bitmap!=null) {
			bitmap.recycle();
		}
		super.onDestroy();
	}
	
}
