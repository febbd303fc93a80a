/*
 * Wraps one millisecond timestamp, fixed at construction, and renders it in fixed patterns: a full
 * date-time, dotted or Chinese-style dates, or a single two-digit day, hour, minute or second
 * field. Each call builds a new SimpleDateFormat, which uses the device's default time zone and
 * locale.
 */
package com.app.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 * 
 */
@SuppressLint("SimpleDateFormat")
public class SDFormat {

	Date date;
	long time;

	/**
	 * time is milliseconds since the epoch; date is built once here, so every formatter renders
	 * the same instant.
	 */
	public SDFormat(long time) {
		this.time = time;
		date = new Date(time);
	}

	public String DateFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	public String YMDFormatOne() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		return format.format(date);
	}
	@SuppressLint("SimpleDateFormat")
	public String YMDFormat() {
		SimpleDateFormat YMDformat = new SimpleDateFormat("yyyy年MM月dd");
		return YMDformat.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public String DayFormat() {
		SimpleDateFormat formatDay = new SimpleDateFormat("dd");
		return formatDay.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public String HourFormat() {
		// Lowercase hh is the 12-hour clock, 01 to 12, with no AM/PM marker, so 15:00 prints as
		// 03.
		SimpleDateFormat format = new SimpleDateFormat("hh");
		return format.format(date);
	}

	public String MinuteFormat() {
		SimpleDateFormat format = new SimpleDateFormat("mm");
		return format.format(date);
	}

	public String SecondsFormat() {
		SimpleDateFormat format = new SimpleDateFormat("ss");
		return format.format(date);
	}

}
