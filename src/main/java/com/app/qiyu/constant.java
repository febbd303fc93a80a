/*
 * Holds the customer service app key as a public, mutable static field.
 */
package com.app.qiyu;

/**
 * 七鱼客服配置
 */
public class constant {
	public static String appKey = "YOUR_APP_KEY";
}
