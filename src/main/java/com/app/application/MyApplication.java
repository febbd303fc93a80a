/*
 * Application subclass that at startup stores itself, its Resources and its Context in static
 * fields, then configures the global ImageLoader singleton and initializes the Unicorn SDK. Static
 * helpers read those fields later: the getters return the stored instance, the activity list is
 * built on first request and finished in one pass, and the update-service helpers send an Intent
 * through the stored context.
 */
package com.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.app.qiyu.constant;
import com.app.szl.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class MyApplication extends Application {
	public static Context context;
	private static MyApplication mApp = null;
	public static Resources resources;
	private static ArrayList<Activity> Activitylist;

	/**
	 * 获取APP实例
	 */
	public static MyApplication getMApplication() {
		return mApp;
	}

	/**
	 * 获取Activity列表实例
	 */
	public static ArrayList<Activity> getACListInstence() {
		// Creates the list on the first call, so every later call returns the same list.
		if (Activitylist != null) {
			return Activitylist;
		} else {
			Activitylist = new ArrayList<Activity>();
			return Activitylist;
		}
	}

	/**
	 * 结束并移除列表中的所有Activity
	 */
	public static void removeAllACListPhotoInstence() {
		if (Activitylist != null) {
			while (Activitylist.size() > 0) {
				// remove(0) shrinks the list before finish runs, so the loop ends once the list is
				// empty; activities are finished oldest-added first.
				Activitylist.remove(0).finish();
			}
		}
	}

	@Override
	public void onCreate() {
		// This must come first because it sets mApp, which getApplication returns for initYwApI
		// below.
		init();
		initImageLoader(getApplicationContext());
		initQiyuKu(getApplicationContext());
		initYwApI(getApplication());
	}

	private void initYwApI(MyApplication application) {
	
	}

	/**
	 * 初始化全局图片加载器
	 * 
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// In-sample scaling decodes images at power-of-two reductions; default_logo shows for an
		// empty URI or a failed load, and nothing shows while loading.
		DisplayImageOptions options = builder.cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnLoading(null)
				.showImageForEmptyUri(R.drawable.default_logo)
				.showImageOnFail(R.drawable.default_logo).build();
		// 创建配置ImageLoader
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		// 设置加载线程的优先级
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		// 使用MD5生成缓存文件名
		config.discCacheFileNameGenerator(new Md5FileNameGenerator());
		// 设置硬盘缓存大小
		config.discCacheSize(50 * 1024 * 1024); // 50MB
		// 设置加载图片队列为LIFO（后进先出）
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		// 设置之前定义的显示图像参数
		config.defaultDisplayImageOptions(options);
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * 初始化七鱼SDK
	 */
	private void initQiyuKu(Context context) {
		// The image loader passed here returns null from loadImageSync and never calls its
		// listener in loadImage.
		Unicorn.init(context, constant.appKey, options(),
				new UnicornImageLoader() {
					@Override
					public Bitmap loadImageSync(String uri, int width,
							int height) {
						return null;
					}

					@Override
					public void loadImage(String uri, int width, int height,
							ImageLoaderListener listener) {

					}
				});

	}

	private YSFOptions options() {
		YSFOptions options = new YSFOptions();
		options.statusBarNotificationConfig = new StatusBarNotificationConfig();

		options.savePowerConfig = new SavePowerConfig();

		return options;

	}

	private void init() {
		// The guards keep mApp and resources at their first values, while context is reassigned on
		// every call.
		if (mApp == null) {
			mApp = this;
		}
		if (resources == null) {
			resources = getResources();
		}
		context = this;
	}

	public static MyApplication getApplication() {
		return mApp;
	}

	/**
	 * 开启应用软件更新
	 */
	public static void startUpdateService() {
		Log.i("AA", "系统更新");
		// This reads the static context set in init, so it needs onCreate to have run; a null
		// context throws NullPointerException here.
		Log.i("AA",context.getPackageName());
		Intent mIntent = new Intent();
		mIntent.setAction("com.app.szl.UPDATE_SERVICE");
		// setPackage limits the Intent to this app's own package, so the service is matched by
		// action inside it.
		mIntent.setPackage(context.getPackageName());
		context.startService(mIntent);
	}

	/**
	 * 停止应用软件更新
	 */
	public static void stopUpdateService() {
		// Builds the same action-and-package Intent as startUpdateService so stopService targets
		// that service.
		Intent mIntent = new Intent();
		mIntent.setAction("com.app.szl.UPDATE_SERVICE");
		mIntent.setPackage(context.getPackageName());
		context.stopService(mIntent);
	}

}
