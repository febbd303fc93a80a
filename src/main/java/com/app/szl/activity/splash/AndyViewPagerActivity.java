/*
 * Builds a three-page intro pager entirely in code, with no layout file. The adapter creates each
 * page on demand with createPage and removes it when the pager drops it. PAGES and COLORS are
 * indexed by the same position, so they must stay the same length. Only the last page has a
 * button; it opens MainActivity and finishes this screen so that back does not return here.
 */
package com.app.szl.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.szl.activity.main.MainActivity;

/**
 * @Description:功能引导页，左右滑动，最后一页进入主页面
 */
public class AndyViewPagerActivity extends Activity {

	/**
	 * The page count comes from this array, and its length must match COLORS.
	 */
	private static final String[] PAGES = { "正品保障", "极速配送", "轻松购物" };
	private static final int[] COLORS = { 0xffe4393c, 0xfff39800, 0xff3c8ce4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself, so each view is its own key.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = createPage(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pairs with addView above; ViewPager keeps only the nearby pages attached.
				container.removeView((View) object);
			}
		});
		setContentView(pager);
	}

	private View createPage(int position) {
		FrameLayout page = new FrameLayout(this);
		page.setBackgroundColor(COLORS[position]);
		TextView text = new TextView(this);
		text.setText(PAGES[position]);
		text.setTextColor(Color.WHITE);
		text.setTextSize(28);
		page.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// position == length - 1 picks the last page; with three pages, that is position 2.
		if (position == PAGES.length - 1) {
			Button enter = new Button(this);
			enter.setText("立即体验");
			enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(AndyViewPagerActivity.this, MainActivity.class));
					finish();
				}
			});
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			// This is in raw pixels, not dp, so the gap changes with screen density.
			lp.bottomMargin = 120;
			page.addView(enter, lp);
		}
		return page;
	}
}
