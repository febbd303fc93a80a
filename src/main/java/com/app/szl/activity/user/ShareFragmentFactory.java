/*
 * Maps a tab position to its fragment: 0 builds a ShareOneFragment seeded with the given entity, 1
 * builds a ShareTwoFragment, and any other position returns null.
 */
package com.app.szl.activity.user;

import android.support.v4.app.Fragment;

import com.app.szl.entity.ShareUserEntity;

/**
 * 创建一个ShareFragmentFactory 来加载Fragment
 */
public class ShareFragmentFactory {
	//Share的Fragment的设置；
	public static Fragment createForExpand(int position, ShareUserEntity entity) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new ShareOneFragment(entity);
			break;

		case 1:
			fragment = new ShareTwoFragment();
			break;
		default:
			break;
		}
		return fragment;
	}
}
