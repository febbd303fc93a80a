/*
 * Base for fragments that answer the back key. In onStart, each one passes itself to its host
 * activity, but only when the activity implements BackHandledInterface.
 */
package com.app.szl.fragment;

import android.app.Fragment;

/**
 * 能处理返回键的 Fragment：显示时向宿主 Activity 登记自己。
 */
public abstract class BackHandledFragment extends Fragment {

	public interface BackHandledInterface {
		void setSelectedFragment(BackHandledFragment selectedFragment);
	}

	/** 返回 true 表示已处理返回键 */
	public abstract boolean onBackPressed();

	@Override
	public void onStart() {
		super.onStart();
		// If the host does not implement the interface, no fragment is registered and
		// onBackPressed is never routed from here.
		if (getActivity() instanceof BackHandledInterface)
			((BackHandledInterface) getActivity()).setSelectedFragment(this);
	}
}
