/*
 * Downloads the package at Const.VersionUrl on a network thread into the app's external "download"
 * folder, then opens the system installer on it. onStartCommand starts at most one download at a
 * time, guarded by the downloading flag. The worker thread reports success or failure to the
 * handler, which installs or shows a toast, clears the flag and stops the service.
 */
package com.app.szl.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件更新：下载 Const.VersionUrl 的安装包，交给系统安装。
 * 由 MyApplication.startUpdateService 以 action "com.app.szl.UPDATE_SERVICE" 启动。
 */
public class UpdateService extends Service {

	private static final int DOWNLOAD_FINISH = 1;
	private static final int DOWNLOAD_FAIL = 2;

	private boolean downloading = false;
	private File apkFile;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start request that arrives while a download is running is ignored, so two threads
		// never write szl.apk at once.
		if (!downloading) {
			downloading = true;
			FinalToast.ToastContent(this, "正在下载新版本");
			downloadApk();
		}
		// If the process is killed, the system does not recreate the service, so an interrupted
		// download is not resumed.
		return START_NOT_STICKY;
	}

	/**
	 * 下载apk文件
	 */
	private void downloadApk() {
		// The name is fixed, so each download overwrites the previous szl.apk.
		apkFile = new File(getExternalFilesDir("download"), "szl.apk");
		TaskExecutor.executeNetTask(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(Const.VersionUrl).openConnection();
					conn.connect();
					// Both streams close before the finish message is sent, so the installer only
					// ever sees a fully written file.
					try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(apkFile)) {
						byte buf[] = new byte[1024];
						for (int numread; (numread = is.read(buf)) > 0;) {
							fos.write(buf, 0, numread);
						}
					}
					handler.sendEmptyMessage(DOWNLOAD_FINISH);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(DOWNLOAD_FAIL);
				} finally {
					if (conn != null) conn.disconnect();
				}
			}
		});
	}

	/**
	 * 安装apk文件：经 FileProvider 以 content 地址交给安装程序（file 地址会被系统拒绝）
	 */
	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(i);
	}

	/**
	 * A service is created on the main thread, so this handler runs on the main looper and may
	 * touch the UI and start activities.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_FINISH:
				installApk();
				break;
			case DOWNLOAD_FAIL:
				FinalToast.ToastContent(UpdateService.this, "新版本下载失败");
				break;
			}
			// The flag is cleared after success and failure alike, so a later start command can
			// download again.
			downloading = false;
			stopSelf();
		}
	};
}
