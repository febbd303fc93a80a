/*
 * Returns a progress dialog with a loading message, not yet shown, that outside taps cannot
 * dismiss.
 */
package com.app.view;

import android.app.ProgressDialog;
import android.content.Context;

public class GetProgressDialog {

	public static ProgressDialog getProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
