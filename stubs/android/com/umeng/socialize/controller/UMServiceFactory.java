package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng's share SDK: hands out the share service of a descriptor.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
