/*
 * Checks the server for a newer app version as soon as it is constructed and, if one exists, shows
 * an update dialog. The constructor reads the installed version, then a background task fetches
 * the version info. On status "1" it stores the latest and minimum-required versions and the
 * decoded download address, then, on the Handler's thread, cancels the loading dialog and runs
 * checkUpdate. A failed network check sends message 3 and a server error sends message 2 with the
 * server text.
 */
package com.app.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.activity.user.MySetActivity;
import com.app.szl.constant.Const;
import com.app.view.DefaultDialog;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *作用：更新功能封装
 */
public class IsUpdate{

	private int lappversion;  //强制更新的版本ID，大于当前版本时强制更新
	private int myVersion;    //当前应用的版本ID
	private int versionCode;  //新版本ID
	private Context context;            

	private ProgressDialog dialog;  //加载框
	private Handler handler;    //服务器访问

	public IsUpdate(Context context,Handler handler,ProgressDialog dialog) {
		this.context=context;
		this.handler=handler;
		this.dialog=dialog;
		this.myVersion = MyVersionCode.getVersion(context);
		upDate();

	}

	/**
	 * 从服务器解析版本信息
	 */
	private void upDate() {
		
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			handler.sendEmptyMessage(3);
			return;
		}

		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				// 获取服务器版本信息并解析
				String UrlStr = Const.UrlGetVersion;
				String result = Json.doGet2(UrlStr);
				try {
					if(Json.jsonAnalyze(result, "status").equals("1")){
						JSONObject object = new JSONObject(result);
						lappversion = Integer.parseInt(object.getString("lappversion"));
						versionCode = Integer.parseInt(object.getString("appversion"));
						// The decoded download address is stored in the shared static
						// Const.VersionUrl.
						Const.VersionUrl = Json.decoder(object.getString("downlown"));
						
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The progress dialog passed to the constructor must be non-null;
								// it is cancelled only if still showing.
								if(dialog.isShowing()) dialog.cancel();
								checkUpdate();
							}
						});

					}else {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = Json.jsonAnalyze(result, "msg");
						handler.sendMessage(msg);
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 检查软件是否有更新版本
	 */
	public void checkUpdate() {
		//如果服务器上的版本大于当前版本
		if (versionCode > myVersion) {
			// Example: installed 5 and server appversion 6 shows the dialog; an equal or lower
			// server version falls to the toast branch.
			showNoticeDialog();
		}else {
			//若需要点击后提示信息则 判断isUpDataToast为true
			if(MySetActivity.isUpdataToast){
				// The flag makes the up-to-date toast one-shot: shown only when set, then cleared.
				Toast.makeText(context, R.string.new_versionCode_true, Toast.LENGTH_LONG).show();
				MySetActivity.isUpdataToast = false;
			}
		}
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showNoticeDialog() {
		// 构造对话框
		DefaultDialog.Builder builder = new DefaultDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		
		builder.setMessage(R.string.soft_update_info);
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						MyApplication.startUpdateService();
					}
				});
		//更新
		if (lappversion > myVersion) {
			// When lappversion exceeds the installed version, e.g. 6 over 5, the second button
			// also starts the update, so neither button skips it.
			builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//强制更新
					dialog.dismiss();
					MyApplication.startUpdateService();
				}
			});
			//不更新
		}else {
			// Otherwise the second button declines the update and stops the update service.
			builder.setNegativeButton(R.string.soft_update_later,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					MyApplication.stopUpdateService();
				}
			});
		}
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
		// With cancelling disabled, the back key cannot close the dialog, so one of its two
		// buttons must be used.
		noticeDialog.setCancelable(false);//不允许取消退出
	}

}
