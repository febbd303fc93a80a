/*
 * Builds a date dialog seeded from the constructor's start text. The first year-month-day match in
 * the text sets a Calendar, which initialises a DatePicker inside an AlertDialog. Only the confirm
 * button writes back to the given TextView; cancel leaves it unchanged.
 */
package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期选择对话框：以初始日期（如“2012年9月3日”）打开，点“设置”后把所选日期以 yyyy-MM-dd 写入输入框。
 */
public class DateTimePickDialogUtil {

	private Activity activity;
	private String initDateTime;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 弹出日期选择框
	 * 
	 * @param inputDate 显示所选日期的控件
	 */
	public void dateTimePicKDialog(final TextView inputDate) {
		Calendar calendar = Calendar.getInstance();
		// 解析初始日期，格式不对时从今天开始
		Matcher matcher = Pattern.compile("(\\d+)年(\\d+)月(\\d+)日").matcher(initDateTime);
		if (matcher.find()) {
			// find allows text around the date. The month is reduced by one because Calendar
			// months start at 0, so "2012年9月3日" becomes set(2012, 8, 3).
			calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
					Integer.parseInt(matcher.group(3)));
		}
		final DatePicker datePicker = new DatePicker(activity);
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		new AlertDialog.Builder(activity).setTitle("选择日期").setView(datePicker)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// DatePicker months are also 0-based, hence +1. With %02d, year 2012,
						// month 8 and day 3 become "2012-09-03".
						inputDate.setText(String.format(Locale.CHINA, "%d-%02d-%02d", datePicker.getYear(),
								datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
