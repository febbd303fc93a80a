/*
 * Shows a row of images in a ViewPager with one indicator dot per real image. In cycle mode the
 * caller passes views padded as [copy of last, real images…, copy of first]; when a scroll comes
 * to rest on a copy, the pager jumps without animation to the real page it mirrors, so swiping
 * seems endless. Auto-advance posts wheelRunnable on the handler every time milliseconds, skips a
 * turn while the user drags, restarts the wait after each swipe and is cancelled in onDestroyView.
 * setData and setWheel use the views and handler made in onCreateView, and setCycle must come
 * before setData because the dot count and start page depend on it.
 */
package com.app.view.libry;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.szl.R;
import com.app.szl.entity.CycleImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图。循环时 views 为 [最后一张, 全部…, 第一张]，滑到两端的副本后悄悄跳回对应的真实页；
 * 自动轮播由 CycleViewPagerHandler 定时翻页。
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	/**
	 * 图片点击：info 为该图的数据，position 为该图在 views 中的下标（循环时从 1 开始）
	 */
	public interface ImageCycleViewListener {
		void onImageClick(CycleImageEntity info, int position, View imageView);
	}

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private CycleViewPagerHandler handler;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ImageView> indicators = new ArrayList<ImageView>();
	private List<CycleImageEntity> infos;
	private ImageCycleViewListener listener;
	/**
	 * Index into imageViews of the selected page, copies included; wheelRunnable advances from it.
	 */
	private int currentPosition = 0;
	private int time = 5000; // 轮播间隔（毫秒）
	private boolean isCycle = false;
	private boolean isWheel = false;
	private boolean isScrolling = false; // 手指拖动中

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.layout_viewager_content);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		viewPager.addOnPageChangeListener(this);
		handler = new CycleViewPagerHandler(getActivity());
		return view;
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacks(wheelRunnable);
		super.onDestroyView();
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * 设置图片、数据和点击监听
	 */
	public void setData(List<ImageView> views, ArrayList<CycleImageEntity> list, ImageCycleViewListener listener) {
		this.imageViews = views;
		this.infos = list;
		this.listener = listener;
		// 指示点
		indicatorLayout.removeAllViews();
		indicators.clear();
		// Copies get no dot: 5 views in cycle mode give 3 dots.
		int count = isCycle ? views.size() - 2 : views.size();
		for (int i = 0; i < count; i++) {
			ImageView dot = (ImageView) LayoutInflater.from(getActivity())
					.inflate(R.layout.view_cycle_viewpager_indicator, indicatorLayout, false);
			indicatorLayout.addView(dot);
			indicators.add(dot);
		}
		viewPager.setAdapter(new ViewPagerAdapter());
		// Cycle mode starts on index 1, the first real image, not the leading copy.
		currentPosition = isCycle ? 1 : 0;
		viewPager.setCurrentItem(currentPosition, false);
		setIndicator(currentPosition);
	}

	/**
	 * 自动轮播
	 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Removing first keeps repeated calls from running two timers.
		handler.removeCallbacks(wheelRunnable);
		if (isWheel) {
			handler.postDelayed(wheelRunnable, time);
		}
	}

	/** 指示点居中显示在底部 */
	public void setIndicatorCenter() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(params);
	}

	private Runnable wheelRunnable = new Runnable() {
		@Override
		public void run() {
			// After setWheel(false) a queued run ends here without reposting, which stops the
			// loop.
			if (!isWheel) {
				return;
			}
			if (!isScrolling && imageViews.size() > 1) {
				// Modulo wraps the last index to 0, e.g. 3 views at index 2 scroll back to 0; in
				// cycle mode the next page is usually the trailing copy, which the idle handler
				// then swaps for index 1.
				viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
			}
			handler.postDelayed(this, time);
		}
	};

	/** 循环时两端副本对应的真实页 */
	private int realPosition(int position) {
		// With 5 cycle views [copy, r1, r2, r3, copy], 0 maps to 3 and 4 maps to 1; every other
		// index, and every index outside cycle mode or with 2 or fewer views, is returned as is.
		if (isCycle && imageViews.size() > 2) {
			if (position == 0) {
				return imageViews.size() - 2;
			} else if (position == imageViews.size() - 1) {
				return 1;
			}
		}
		return position;
	}

	private void setIndicator(int position) {
		// The dot index is the real page minus one, so the trailing copy at 4 lights dot 0 even
		// before the jump.
		int selected = isCycle ? realPosition(position) - 1 : position;
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setImageResource(i == selected ? R.drawable.a_cycle_dot_selected
					: R.drawable.a_cycle_dot_normal);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		setIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isScrolling = true;
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			isScrolling = false;
			// 停在两端副本上时跳回真实页
			int real = realPosition(currentPosition);
			if (real != currentPosition) {
				viewPager.setCurrentItem(real, false);
			}
			// 手动翻页后重新计时
			if (isWheel) {
				// Restarts the wait so the next automatic turn comes a full interval after this
				// stop.
				handler.removeCallbacks(wheelRunnable);
				handler.postDelayed(wheelRunnable, time);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Each ImageView is reused across binds and can have only one parent, so it must be
			// detached here before instantiateItem adds it again.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = imageViews.get(position);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						int index = realPosition(position);
						// Position 0 of 5 cycle views maps to index 3 and infos entry 2; the
						// listener receives the index 3.
						listener.onImageClick(infos.get(isCycle ? index - 1 : index), index, v);
					}
				}
			});
			container.addView(imageView);
			return imageView;
		}
	}
}
