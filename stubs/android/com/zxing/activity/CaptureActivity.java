package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the ZXing QR scanner screen: there is no camera here, so it says so and closes.
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "没有可用的摄像头，无法扫描", Toast.LENGTH_SHORT).show();
		finish();
	}
}
