package com.tencent.mm.opensdk.modelpay;

/**
 * Stand-in for the WeChat OpenSDK's pay request.
 */
public class PayReq {

	public String appId;
}
