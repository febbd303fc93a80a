package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for Umeng's share SDK: the share service. It keeps the content to share and opens a
 * share board listing the configured platforms; no platform app or account is reachable here, so
 * picking one only says so.
 */
public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private String content = "";

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void openShare(final Activity activity) {
		final String[] platforms = config.getPlatforms();
		new AlertDialog.Builder(activity).setTitle("分享：" + content)
				.setItems(platforms, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(activity, "未安装" + platforms[which], Toast.LENGTH_SHORT).show();
					}
				}).show();
	}
}
