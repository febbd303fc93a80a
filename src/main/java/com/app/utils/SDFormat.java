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

	public SDFormat(long time) {
		this.time = time;
		date = new Date(time);
	}

	public String DateFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(date);
		return time;
	}

	public String YMDFormatOne() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		String day = format.format(date);
		return day;
	}
	@SuppressLint("SimpleDateFormat")
	public String YMDFormat() {
		SimpleDateFormat YMDformat = new SimpleDateFormat("yyyy年MM月dd");
		String day = YMDformat.format(date);
		return day;
	}

	@SuppressLint("SimpleDateFormat")
	public String DayFormat() {
		SimpleDateFormat formatDay = new SimpleDateFormat("d");
		String day = formatDay.format(date);
		int count = Integer.parseInt(day);
		return (count < 10 ? "0" : "") + count;
	}

	@SuppressLint("SimpleDateFormat")
	public String HourFormat() {
		SimpleDateFormat format = new SimpleDateFormat("hh");
		String hour = format.format(date);
		return hour;
	}

	public String MinuteFormat() {
		SimpleDateFormat format = new SimpleDateFormat("mm");
		String minute = format.format(date);
		return minute;
	}

	public String SecondsFormat() {
		SimpleDateFormat format = new SimpleDateFormat("ss");
		String seconds = format.format(date);
		return seconds;
	}

}
