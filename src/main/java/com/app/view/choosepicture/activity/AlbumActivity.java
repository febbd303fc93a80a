/*
 * Activity with no behaviour of its own, holding a public static list of image buckets shared
 * across the process.
 */
package com.app.view.choosepicture.activity;

import android.app.Activity;

import com.app.view.choosepicture.util.ImageBucket;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：按文件夹保存的图片
 */
public class AlbumActivity extends Activity {
	public static List<ImageBucket> contentList = new ArrayList<ImageBucket>();
}
