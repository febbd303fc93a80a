package com.app.utils;

import android.content.Context;

import com.app.szl.constant.Const;
import com.app.view.choosepicture.util.UploaderUtil;

import java.io.File;
import java.util.Collections;

/**
 * 上传头像：以 multipart/form-data 提交用户ID（uid）和图片文件，返回服务器的应答文本。
 */
public class UploadUtil {

	/**
	 * @param uid 用户ID
	 * @param file 图片文件
	 * @param key 图片所在的表单字段名
	 */
	public static String sendIcon(Context context, String uid, File file, String key) throws Exception {
		return UploaderUtil.post(Const.UrlUploadIcon, Collections.singletonMap("uid", uid),
				Collections.singletonMap(key, file));
	}
}
