/*
 * Builder adds nothing to AlertDialog.Builder; every setting comes from AlertDialog.
 */
package com.app.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框：标题、内容与确定、取消按钮。
 */
public class ConfirmDialog {

	public static class Builder extends AlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
