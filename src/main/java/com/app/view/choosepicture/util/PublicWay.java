/*
 * Shared, writable cap on how many pictures may be picked, five by default.
 */
package com.app.view.choosepicture.util;

/**
 * 图片选择的公共设置
 */
public class PublicWay {
	public static int num = 5;// 最多选择的图片数
}
