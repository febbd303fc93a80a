/*
 * Stands in for the library's pull-to-refresh layout without its sliding header. A release more
 * than 60 pixels past the start of the pull starts a refresh at once and shows a text label. In
 * the library, the header follows the finger and springs back.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.szl.R;

/**
 * Stand-in for the handmark pull-to-refresh library: a vertical layout around a refreshable view.
 * Pulling down at its top (or up at its end) past a threshold shows the loading label and calls
 * the refresh listener; onRefreshComplete hides the label again. The mode comes from setMode or
 * the layout's ptrMode.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_THRESHOLD = 60;

	private final T mRefreshableView;
	protected final LoadingLabel mHeader, mFooter;
	private Mode mMode;
	private OnRefreshListener<T> mListener;
	private OnRefreshListener2<T> mListener2;
	private boolean mRefreshing, mHeaderShown;
	private float mDownY;
	private boolean mFromStart, mFromEnd;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mMode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, 1)];
		a.recycle();
		mHeader = new LoadingLabel(context, R.string.pull_to_refresh_refreshing_label);
		mFooter = new LoadingLabel(context, R.string.pull_to_refresh_footer_refreshing_label);
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableView.setId(View.NO_ID);
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addLoadingLabels();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Places the labels above and below the refreshable view; lists put them inside. */
	protected void addLoadingLabels() {
		super.addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** True when the refreshable view can't scroll further up (or down). */
	protected boolean isReadyForPull(boolean fromStart) {
		return !mRefreshableView.canScrollVertically(fromStart ? -1 : 1);
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
		mListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener2 = listener;
		mListener = null;
	}

	/** True while the refresh under way was started from the top. */
	public final boolean isHeaderShown() {
		return mHeaderShown;
	}

	/**
	 * Returns only the header when includeStart is true, even if includeEnd is also true; in that
	 * case the library returns one proxy over both layouts.
	 */
	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return includeStart ? mHeader : mFooter;
	}

	/**
	 * Only hides the labels at once, whereas the library scrolls the header back into place.
	 */
	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(View.GONE);
		mFooter.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing)
			return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = event.getY();
			mFromStart = mMode.allowsStart() && isReadyForPull(true);
			mFromEnd = mMode.allowsEnd() && isReadyForPull(false);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - mDownY;
			return (dy > 0 && mFromStart) || (dy < 0 && mFromEnd);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mFromStart = mMode.allowsStart() && isReadyForPull(true);
			mFromEnd = mMode.allowsEnd() && isReadyForPull(false);
			return mFromStart || mFromEnd;
		case MotionEvent.ACTION_UP:
			float dy = event.getY() - mDownY;
			if (dy > PULL_THRESHOLD && mFromStart)
				startRefresh(true);
			else if (-dy > PULL_THRESHOLD && mFromEnd)
				startRefresh(false);
			return true;
		default:
			return true;
		}
	}

	private void startRefresh(boolean fromStart) {
		mRefreshing = true;
		mHeaderShown = fromStart;
		(fromStart ? mHeader : mFooter).setVisibility(View.VISIBLE);
		if (mListener != null)
			mListener.onRefresh(this);
		else if (mListener2 != null) {
			if (fromStart)
				mListener2.onPullDownToRefresh(this);
			else
				mListener2.onPullUpToRefresh(this);
		}
	}

	/** The loading indicator: one line of text, hidden until a refresh starts. */
	protected static class LoadingLabel extends TextView implements ILoadingLayout {

		private final CharSequence mRefreshing;

		LoadingLabel(Context context, int refreshingLabel) {
			super(context);
			mRefreshing = context.getText(refreshingLabel);
			setGravity(Gravity.CENTER);
			setPadding(0, 20, 0, 20);
			setText(mRefreshing);
			setVisibility(View.GONE);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			setText(mRefreshing + "\n" + label);
		}
	}

	/** Children declared in a layout go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mRefreshableView instanceof ViewGroup)
			((ViewGroup) mRefreshableView).addView(child, index, params);
		else
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
	}
}
