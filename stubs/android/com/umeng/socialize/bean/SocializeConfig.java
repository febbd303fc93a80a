package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for Umeng's share SDK: the share settings. No platform sign-in is set up here, so no
 * request code has a single-sign-on handler.
 */
public class SocializeConfig {

	private String[] platforms = {};

	public void setPlatforms(String... platforms) {
		this.platforms = platforms;
	}

	public String[] getPlatforms() {
		return platforms;
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
