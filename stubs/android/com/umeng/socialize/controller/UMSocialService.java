package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for Umeng's share SDK: the share service and its settings.
 */
public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}
}
