/*
 * Runs the settings screen: a push-notification toggle, a server version check with an app update
 * that downloads and installs, cache clearing, logout and an about page. Background work (the
 * version request, the download thread and a one-second timer) never touches views directly; it
 * sends numbered messages to the main-thread handler, which updates labels, toasts and the
 * progress notification. The download thread and the handler share the progress, mSavePath, timer
 * and cancelUpdate fields. For an update, showDownloadNotification must build the notification and
 * manager before downloadApk starts the timer, because each tick redraws that notification, and
 * DOWNLOAD_FINISH triggers installApk on the saved file.
 */
package com.app.szl.activity.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.app.szl.R;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.activity.userinfo.UpDataActivity;
import com.app.szl.constant.Const;
import com.app.szl.fragment.LoginFm;
import com.app.utils.ActivityManager;
import com.app.utils.DataCleanManager;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.MyVersionCode;
import com.app.utils.NetworkUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
@SuppressLint("NewApi")
public class MySetActivity extends Activity {

	/**
	 * Static, so it outlives this activity; init reads it to set the toggle, and the toggle
	 * listener writes it.
	 */
	public static boolean isClosePush = false;//标记是否关闭推送
	public static boolean isUpdataToast = false;
	/**
	 * Public static flag set to true when the exit button logs the user out.
	 */
	public static boolean isSafeExit = false;
	private LinearLayout llLeft;
	private LinearLayout llIsNewVersionCode;
	private LinearLayout llClearCache;
	private LinearLayout llAboutMe;
	private Button btnExit;
	private ToggleButton tbSwitch;
	private Context context;
	/**
	 * Filled only by upDate from MyVersionCode; it stays 0 until then, and isUpdate compares it
	 * with versionCode.
	 */
	private int myVersion; // 当前版本号
	private int versionCode; // 最新版本号
	/**
	 * Set by the download dialog's cancel button; the download loop checks it after each chunk
	 * written.
	 */
	private boolean cancelUpdate = false;
	private TextView title;
	private TextView tvIsNewVersionName;
	private MyOnClickListener myOnClickListener = new MyOnClickListener();
	/**
	 * Message codes for the handler, next to the literal codes 1 (version label), 2 (server
	 * message) and 3 (network error).
	 */
	private static final int DOWNLOAD = 4; // 标志下载中
	private static final int DOWNLOAD_FINISH = 5; // 标志下载结束
	private LinearLayout llright;
	private Dialog mDownloadDialog;
	private PendingIntent mResultIntent;
	private NotificationManager mNM;
	private Notification notification;
	private String versionUrl;
	private RemoteViews views;
	/**
	 * Written by the download thread and read by the handler on each timer tick, giving a
	 * percentage from 0 to 100.
	 */
	private int progress;
	private Timer timer;
	/**
	 * One task instance per activity, run by the timer and cancelled when the download finishes.
	 */
	private MyTimerTask task = new MyTimerTask();
	private ProgressDialog dialog;
	private ProgressBar mProgress;
	/**
	 * Set on the download thread to the app's external "download" directory; installApk rebuilds
	 * the apk path from it.
	 */
	private String mSavePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_set);
		ButterKnife.bind(this);
		// Must be assigned before init, because the listeners and dialogs created there use
		// context.
		context = this;
		ActivityManager.getAppManager().addActivity(this);
		init();
		OnClick();
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
/**
 * Created during construction on the main thread, so handleMessage runs there and can change views
 * for background threads.
 */
private Handler handler = new Handler() {
	
		
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			// Every message first closes any loading dialog, so both the success path and the
			// error path dismiss it.
			if(dialog != null && dialog.isShowing()){
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				// If the server version is newer (e.g. 12 > 11), show one label; otherwise show
				// the other and stop the row from reacting to clicks.
				if (isUpdate()) {
					tvIsNewVersionName.setText(context.getString(R.string.new_versionCode_no));
				}else {
					tvIsNewVersionName.setText(context.getString(R.string.new_versionCode_true));
					llIsNewVersionCode.setClickable(false);
				}
				break;
			case 2:
				// msg.obj carries the server's "msg" field, decoded before it is shown.
				Toast.makeText(context, Json.decoder(msg.obj.toString()), 1000).show();
				break;
			case 3:
				FinalToast.netTimeOutMakeText(context);
				break;
			case DOWNLOAD:
				// Draws the progress into the RemoteViews with a maximum of 100; progress 42 gives
				// the text "<app name>(42%)".
				views.setViewVisibility(R.id.noti_text, View.VISIBLE);
				views.setProgressBar(R.id.update_progress, 100, progress, false);
				views.setTextViewText(R.id.noti_text, new StringBuilder(
						String.valueOf(context.getResources().getString(R.string.app_name)))
						.append("(").append(progress).append("%)").toString());
				notification.contentView= views;
				// Reusing id 15984 replaces the existing notification instead of adding a new one.
				mNM.notify(15984, notification);
				break;
			case DOWNLOAD_FINISH:
				// Install starts first, then the timer stops sending DOWNLOAD ticks and the
				// progress notification is removed.
				installApk();
				timer.cancel();
				task.cancel();
				mNM.cancel(15984);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 初始化
	 */
	private void init() {
		title = (TextView) findViewById(R.id.title);
		tvIsNewVersionName = (TextView) findViewById(R.id.tv_is_new_versionCode);
		llLeft = (LinearLayout) findViewById(R.id.ll_left);
		llLeft.setVisibility(View.VISIBLE);
		llIsNewVersionCode = (LinearLayout) findViewById(R.id.ll_is_new_versionCode);
		llClearCache = (LinearLayout) findViewById(R.id.ll_clear_cache);
		btnExit = (Button) findViewById(R.id.btn_safe_exit);
		title.setText("设置");
		llright = (LinearLayout) findViewById(R.id.ll_right);
		llright.setVisibility(View.GONE);
		tvIsNewVersionName.setText(context.getString(R.string.new_versionCode_true));
		tbSwitch = (ToggleButton) findViewById(R.id.tb_open_push);
		llAboutMe = (LinearLayout) findViewById(R.id.ll_about_me);
		// Only unchecks; when the flag is false the toggle keeps the state set in the layout.
		if (MySetActivity.isClosePush) {
			tbSwitch.setChecked(false);
		}
		tbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// On: start push and clear the flag. Off: stop push, save 1 under "isClosePush" in
				// shared data and set the static flag.
				if (isChecked) {
					startBaiduPush();
					Toast.makeText(context, "推送开启成功", Toast.LENGTH_SHORT).show();
					isClosePush = false;
				}else {
					PushManager.stopWork(context);
					
					Toast.makeText(context, "关闭推送", Toast.LENGTH_SHORT).show();
					MySharedData.sharedata_WriteInt(context, "isClosePush", 1);
					isClosePush = true;
				}
			}
		});
	}

	private void startBaiduPush() {
		Resources resource = this.getResources();  
        String pkgName = this.getPackageName();
		NotificationCompat.Builder mBuilder= new NotificationCompat.Builder(this);
		// Push: 以apikey的方式登录，apikey存放于manifest文件中
		PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));

       // Layout and view ids are found by name at runtime with getIdentifier, which returns 0 when
       // a name is not found.
       CustomPushNotificationBuilder  cBuilder = new CustomPushNotificationBuilder(resource.getIdentifier("notification_custom_builder", "layout", pkgName), resource.getIdentifier("notification_icon", "id", pkgName), 
    		   resource.getIdentifier("notification_title", "id", pkgName), 
    		   resource.getIdentifier("notification_text", "id", pkgName));  
		// Pushed notifications are dismissed when tapped and play the default sound.
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND);  
		// 通知栏图标资源
		cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);  
		cBuilder.setLayoutDrawable(resource.getIdentifier("simple_notification_icon", "drawable", pkgName));  
		cBuilder.setNotificationSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());
		Intent openintent = new Intent();
		openintent.setClass(context, MySetActivity.class);
		// FLAG_UPDATE_CURRENT reuses any matching pending intent with request code 1 and replaces
		// its extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, openintent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pendingIntent);
	}

	/**
	 * 检查更新
	 */
	private void upDate() {
		// NetworkUtil returning -1 counts as no network: only the error toast (message 3) is shown
		// and no request is made.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			
			handler.sendEmptyMessage(3);
		}else {
			// The installed version is read before the request, so isUpdate compares the server
			// value with it.
			myVersion = MyVersionCode.getVersion(context);
			dialog = GetProgressDialog.getProgressDialog(context);
			dialog.show();
			TaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {
					// 服务器获取版本号和下载地址
					String url = Const.UrlGetVersion;
					// Runs on TaskExecutor, so the blocking HTTP call stays off the main thread.
					String result = Json.doGet2(url);
					try {
						// Status "1" is the success path; any other status sends the server's
						// "msg" text as message 2.
						if (Json.jsonAnalyze(result, "status").equals("1")) {
							JSONObject obj = new JSONObject(result);
							versionCode = Integer.parseInt(obj.getString("appversion"));
							// Stored in the static Const.VersionUrl, which downloadApk later
							// opens.
							Const.VersionUrl = Json.decoder(obj.getString("downlown"));
							// Both go through the same handler queue: checkUpdate runs first, then
							// message 1 updates the version label.
							handler.post(new Runnable() {
					
								@Override
								public void run() {
									if(dialog.isShowing()){
										dialog.cancel();
									}
									checkUpdate();
								}
							});
							handler.sendEmptyMessage(1);
						}else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = Json.jsonAnalyze(result, "msg");
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A JSON parse failure is shown with the same toast as a network timeout.
						handler.sendEmptyMessage(3);
					}
				}
			});
		}
	}

	/**
	 * 单击事件
	 */
	private void OnClick() {
		llLeft.setOnClickListener(myOnClickListener);
		llIsNewVersionCode.setOnClickListener(myOnClickListener);
		llClearCache.setOnClickListener(myOnClickListener);
		btnExit.setOnClickListener(myOnClickListener);
		llAboutMe.setOnClickListener(myOnClickListener);
	}

	/**
	 * 检查软件更新
	 */
	public void checkUpdate() {
		// A newer version opens the confirm dialog; otherwise a toast says the app is current.
		if (isUpdate()) {
			// 显示提示对话框
			showNoticeDialog();
		} else {
			Toast.makeText(context, R.string.new_versionCode_true, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 检查软件是否有更新版本
	 * 
	 * @return
	 */
	private boolean isUpdate() {
		// Strictly greater only: equal versions (11 and 11) return false, so no update is offered.
		if (versionCode > myVersion) {
			return true;
		}
		return false;
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		// 更新
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Disables the version row so that another download cannot start while
						// this one runs.
						llIsNewVersionCode.setEnabled(false);
						showDownloadNotification();
					}
				});
		// 稍后更新
		builder.setNegativeButton(R.string.soft_update_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// 设置对话框不可取消
		builder.setCancelable(false);
		// Not cancelable, so the user must press update or later.
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showDownloadNotification() {
		// mResultIntent wraps an empty intent; FLAG_CANCEL_CURRENT drops any earlier pending
		// intent with the same request code.
		mNM = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent();
		mResultIntent = PendingIntent.getActivity(this, 1, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		myViewNotifation();
		// Posted once before downloading starts; the timer ticks then redraw it.
		mNM.notify(15984, notification);
		downloadApk();
	}

	private void myViewNotifation() {
		views = new RemoteViews(getPackageName(), R.layout.softupdate_progress);
		notification = new NotificationCompat.Builder(getBaseContext())
				.setSmallIcon(R.drawable.my_icon).setTicker("你的系统有更新")
				.setContent(views).setContentIntent(mResultIntent)
				.setAutoCancel(true).build();
		// Below API 14 the content view is also assigned directly on the notification.
		if (Build.VERSION.SDK_INT < 14) {
			notification.contentView = views;
		}
	}

	/**
	 * 显示软件下载对话框
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		builder.setCancelable(false);
		// 给下载对话框增加进度条
		View v = LayoutInflater.from(context)
				.inflate(R.layout.softupdate_progress, null);
		// mProgress is the bar inside this dialog's view, inflated from the same layout as the
		// notification.
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(R.string.soft_update_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 设置取消状态
						cancelUpdate = true;
					}
				});
		// The dialog's cancel button sets cancelUpdate, which ends the download loop.
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// 下载文件
		downloadApk();
	}

	/**
	 * Each tick sends DOWNLOAD, so the notification is redrawn on the main thread once a second
	 * instead of for every chunk.
	 */
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(DOWNLOAD);
		}
	}

	/**
	 * 下载apk文件
	 */
	private void downloadApk() {
		// progress starts at 0, so the timer is scheduled; new Timer(true) runs on a daemon
		// thread.
		if(progress<=100){
			timer = new Timer(true);
			// No initial delay; one tick every 1000 ms.
			timer.schedule(task, 0, 1000);
		}
		// 启动新线程下载软件
		new Thread() {
			@Override
			public void run() {
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					// 判断SD卡是否存在，并且是否具有读写权限
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						// 应用自己在存储卡上的目录，别的应用无法改写其中的安装包
						mSavePath = context.getExternalFilesDir("download").getPath();
						// Opens the URL stored by upDate in Const.VersionUrl.
						URL url = new URL(Const.VersionUrl);
						// 创建连接
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.connect();
						// 获取文件大小
						int length = conn.getContentLength();
						// 创建输入流
						is = conn.getInputStream();
						File file = new File(mSavePath);
						// 判断文件目录是否存在
						if (!file.exists()) {
							file.mkdir();
						}
						// The apk is saved as ".zzhy" in the save directory; installApk looks for
						// the same name.
						File apkFile = new File(mSavePath, "/.zzhy");
						fos = new FileOutputStream(apkFile);
						int count = 0;
						// 缓存
						byte buf[] = new byte[1024];
						// 写入到文件中
						do {
							// read returns -1 at end of stream, which ends the loop below.
							int numread = is.read(buf);
							count += numread;
							// 计算进度条位置
							progress = (int) (((float) count / length) * 100);
							// A read of zero or fewer bytes counts as done: DOWNLOAD_FINISH is
							// sent and nothing more is written.
							if (numread <= 0) {
								// 下载完成
								handler.sendEmptyMessage(DOWNLOAD_FINISH);
								break;
							}
							// 写入文件
							fos.write(buf, 0, numread);
						} while (!cancelUpdate);// 点击取消就停止下载.
						// A cancelled download stops the progress ticks; the partial file stays in
						// place.
						if (cancelUpdate) {
							timer.cancel();
						}
					}
				} catch (Exception e) {
					// Any failure stops the timer, removes the notification on the main thread and
					// shows the network-error toast.
					e.printStackTrace();
					timer.cancel();
					handler.post(new Runnable() {
						@Override
						public void run() {
							mNM.cancel(15984);
						}
					});
					handler.sendEmptyMessage(3);
				} finally {
					// Each stream is closed in its own try, so an error closing one does not stop
					// the other from closing.
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (is != null) {
							is.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	/**
	 * 安装apk文件
	 */
	private void installApk() {
		// Same path the download thread wrote to; returns silently if the file is missing.
		File apkfile = new File(mSavePath, "/.zzhy");
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件，经 FileProvider 以 content 地址交给安装程序
		Intent i = new Intent(Intent.ACTION_VIEW);
		// getUriForFile throws IllegalArgumentException unless a provider with this
		// "<package>.fileprovider" authority is registered.
		i.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile),
				"application/vnd.android.package-archive");
		// Gives the installer read access to the content URI for this intent.
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		context.startActivity(i);
		
	}

	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_left:
				finish();
				break;
			case R.id.ll_is_new_versionCode:

				Intent intent = new Intent();
				// Sends the myVersion field, which is 0 unless upDate has already run.
				intent.putExtra("version", myVersion);
				intent.setClass(context, UpDataActivity.class);
				startActivity(intent);
				
				break;
			case R.id.ll_clear_cache:
				DataCleanManager.cleanInternalCache(context);
				Toast.makeText(context, "应用缓存清除成功", Toast.LENGTH_SHORT).show();
				break;
			case R.id.btn_safe_exit:
				// Logout blanks the credentials and counters in shared data; keys written twice
				// keep the later "" value (coupon_count ends as "").
				MySharedData.sharedata_WriteString(context, "username", "");
				MySharedData.sharedata_WriteString(context, "password", "");
				MySharedData.sharedata_WriteString(context, "user_id", "");
				MySharedData.sharedata_WriteString(context, "order_total_count", "0");
				MySharedData.sharedata_WriteString(context, "wait_pay", "0");
				MySharedData.sharedata_WriteString(context, "wait_shipped", "0");
				MySharedData.sharedata_WriteString(context, "wait_shou_huo", "0");
				MySharedData.sharedata_WriteString(context, "wait_pingjia", "0");
				MySharedData.sharedata_WriteString(context, "coupon_count", "0");
				MySharedData.sharedata_WriteString(context, "favorits_count", "0");
				MySharedData.sharedata_WriteString(context, "shipping_count", "0");
				MySharedData.sharedata_WriteString(context, "coupon_count", "");
				MySharedData.sharedata_WriteString(context, "favorits_count", "");
				MySharedData.sharedata_WriteString(context, "shipping_count", "");
				MySharedData.sharedata_WriteString(context, "order_total_count", "");
				// Opens the login screen, marks the safe exit, resets LoginFm.isLoginOne and
				// closes this screen.
				Intent intent1 = new Intent(context,UserLogin.class);
				startActivity(intent1);
				MySetActivity.isSafeExit=true;
				LoginFm.isLoginOne = false;
				finish();
				break;
			case R.id.ll_about_me:
				Intent intent2 = new Intent();
				Bundle bundle = new Bundle();
				// Title and URL travel inside a nested Bundle under the "bundle" extra, not as
				// top-level extras.
				bundle.putString("title", "关于我们");
				bundle.putString("url", Const.UrlAboutMe);
				intent2.putExtra("bundle", bundle);
				intent2.setClass(context, WebViewActivity.class);
				startActivity(intent2);
				break;
			default:
				break;
			}
		}
	}

}
