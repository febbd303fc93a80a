package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's customer-service SDK: the options given to Unicorn.init.
 */
public class YSFOptions {
	public StatusBarNotificationConfig statusBarNotificationConfig;
	public SavePowerConfig savePowerConfig;
}
