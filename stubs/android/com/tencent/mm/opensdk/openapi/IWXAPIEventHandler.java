package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat OpenSDK's reply handler (WeChat pay).
 */
public interface IWXAPIEventHandler {

	void onResp(BaseResp resp);
}
