package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat OpenSDK's API object (WeChat pay). Billing: see WXAPIFactory.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(PayReq req);

	/** Hands a reply that WeChat delivered with the intent to the handler; false when the intent holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
