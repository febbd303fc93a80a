package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the handmark pull-to-refresh library: a pull-to-refresh ListView. Its loading
 * labels sit in the list as header and footer rows, so item positions start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	protected void addLoadingLabels() {
		getRefreshableView().addHeaderView(wrap(mHeader), null, false);
		getRefreshableView().addFooterView(wrap(mFooter), null, false);
	}

	/** A list row keeps its height while its view is GONE, so each label sits in a frame that doesn't. */
	private FrameLayout wrap(LoadingLabel label) {
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(label);
		return frame;
	}

	/**
	 * At the top when the first item shows whole: the hidden label row takes no room, so the list
	 * may count the first item as its first visible row.
	 */
	@Override
	protected boolean isReadyForPull(boolean fromStart) {
		ListView list = getRefreshableView();
		if (!fromStart)
			return super.isReadyForPull(false);
		return list.getChildCount() == 0 || list.getFirstVisiblePosition() <= list.getHeaderViewsCount()
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
