/*
 * Wraps one Umeng share: the constructor keeps the title, image address, text and target link.
 * setShareContent joins them into one newline-separated text, configPlatforms picks the platforms,
 * and addCustomPlatforms opens the panel.
 */
package com.app.szl.umshare;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 友盟分享：标题、图片、描述和链接，分享到微信、朋友圈、QQ、新浪微博。
 */
public class UmShare {

	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private final Context context;
	private final String title, imageUrl, content, targetUrl;

	public UmShare(Context context, String title, String imageUrl, String content, String targetUrl) {
		this.context = context;
		this.title = title;
		this.imageUrl = imageUrl;
		this.content = content;
		this.targetUrl = targetUrl;
	}

	/** 设置分享内容 */
	public void setShareContent() {
		mController.setShareContent(title + "\n" + content + "\n" + targetUrl + "\n" + imageUrl);
	}

	/** 配置分享平台 */
	public void configPlatforms() {
		mController.getConfig().setPlatforms("微信", "朋友圈", "QQ", "新浪微博");
	}

	/** 打开分享面板 */
	public void addCustomPlatforms() {
		// The cast needs the constructor's context to be an Activity; any other Context throws
		// ClassCastException here.
		mController.openShare((Activity) context);
	}
}
