package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the handmark pull-to-refresh library: a pull-to-refresh vertical LinearLayout.
 * The children a layout gives it go into the refreshable LinearLayout.
 */
public class SDPullToRefreshLinearLayout extends PullToRefreshBase<LinearLayout> {

	public SDPullToRefreshLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createRefreshableView(Context context, AttributeSet attrs) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}
}
