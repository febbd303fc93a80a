package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the handmark pull-to-refresh library: the labels of a loading indicator.
 */
public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);
}
