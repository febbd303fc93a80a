/*
 * Immutable pair of a tracking time and its text, both stored exactly as passed to the
 * constructor.
 */
package com.app.szl.entity;

/**
 * 一条物流跟踪信息
 */
public class LogisticsMessageEntity {

	private String time;
	private String context;// 跟踪内容

	public LogisticsMessageEntity(String time, String context) {
		this.time = time;
		this.context = context;
	}

	public String getTime() {
		return time;
	}

	public String getContext() {
		return context;
	}
}
