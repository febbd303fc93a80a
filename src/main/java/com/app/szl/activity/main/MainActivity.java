/*
 * Hosts five tab fragments in R.id.main_content and switches between them from a RadioGroup. The
 * tabs mix android.app and support fragments, so fragments and current are typed Object. Each
 * transaction goes to the manager that matches the fragment's type. Each tab is added once with
 * the tag "tab"+index and is afterwards only shown or hidden, so its state is kept. After
 * recreation, those tags let restoreFragments find the tabs again. A static reference to the live
 * instance lets the static currentCartNum update the cart badge.
 */
package com.app.szl.activity.main;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.szl.fragment.FlashSaleFm;
import com.app.szl.fragment.GoodCateFm;
import com.app.szl.fragment.HomeFm;
import com.app.szl.fragment.MyUserFm;
import com.app.szl.fragment.ShopCartFm;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.TaskExecutor;

/**
 * 主页面：底部标签切换首页、闪购、分类、购物车、我的，购物车标签上显示商品数量。
 * 首页和闪购是 support Fragment，其余是 android.app.Fragment；切换时隐藏当前标签、显示选中的标签。
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * An index into this array is the tab index used by the fragmentId extra, the tag suffix and
	 * createFragment, so the order must match createFragment's switch.
	 */
	private static final int[] TABS = { R.id.radio_home, R.id.radio_flashsale, R.id.radio_goodscate,
			R.id.radio_shopcart, R.id.radio_myzz };
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this instance, so an
	 * older instance's destroy does not clear a newer one.
	 */
	private static MainActivity mainActivity;
	private final Object[] fragments = new Object[TABS.length];
	/**
	 * This is the tab currently shown; it is null until the first check.
	 */
	private Object current;
	private RadioGroup mainRadio;
	private TextView tvCartNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mainActivity = this;
		tvCartNum = (TextView) findViewById(R.id.cart_num);
		mainRadio = (RadioGroup) findViewById(R.id.main_radio);
		mainRadio.setOnCheckedChangeListener(this);
		// The tabs are recovered before check() so onCheckedChanged finds them in fragments and
		// shows them instead of adding duplicates.
		if (savedInstanceState != null)
			restoreFragments();
		// A missing extra gives 0, the home tab; an index outside 0 to 4 throws.
		mainRadio.check(TABS[getIntent().getIntExtra("fragmentId", 0)]);
	}

	/** 取回系统恢复的标签 Fragment 并先全部隐藏 */
	private void restoreFragments() {
		// Two managers need two transactions, and both are committed after the loop.
		android.support.v4.app.FragmentTransaction supportTransaction = getSupportFragmentManager().beginTransaction();
		android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
		for (int i = 0; i < TABS.length; i++) {
			// Each tag is looked up in both managers because a tab may live in either one; the
			// support one wins if both exist.
			android.support.v4.app.Fragment supportFragment = getSupportFragmentManager().findFragmentByTag("tab" + i);
			Fragment fragment = getFragmentManager().findFragmentByTag("tab" + i);
			if (supportFragment != null) {
				fragments[i] = supportFragment;
				supportTransaction.hide(supportFragment);
			} else if (fragment != null) {
				fragments[i] = fragment;
				transaction.hide(fragment);
			}
		}
		supportTransaction.commit();
		transaction.commit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Checking the button that is already checked does not fire the listener, so the current
		// tab stays as it is.
		mainRadio.check(TABS[intent.getIntExtra("fragmentId", 0)]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge each time the screen comes back to the foreground.
		currentCartNum();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mainActivity == this)
			mainActivity = null;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId must be one of TABS; any other id runs the index past the end of the array.
		int index = 0;
		while (TABS[index] != checkedId)
			index++;
		// The previous tab is hidden through the manager that matches its own type.
		if (current instanceof Fragment)
			getFragmentManager().beginTransaction().hide((Fragment) current).commit();
		else if (current != null)
			getSupportFragmentManager().beginTransaction().hide((android.support.v4.app.Fragment) current).commit();
		// A tab is added only the first time; afterwards it is just shown, which keeps its views
		// and state.
		boolean added = fragments[index] != null;
		if (!added)
			fragments[index] = createFragment(index);
		current = fragments[index];
		// An android.app.Fragment goes to getFragmentManager; anything else is cast to a support
		// fragment.
		if (current instanceof Fragment) {
			android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
			(added ? transaction.show((Fragment) current) : transaction.add(R.id.main_content, (Fragment) current, "tab" + index)).commit();
		} else {
			android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) current;
			(added ? transaction.show(fragment) : transaction.add(R.id.main_content, fragment, "tab" + index)).commit();
		}
	}

	/** 标签对应的 Fragment */
	private Object createFragment(int index) {
		// Index 4, and any other value not matched above, falls through to MyUserFm.
		switch (index) {
		case 0:
			return new HomeFm();
		case 1:
			return new FlashSaleFm();
		case 2:
			return new GoodCateFm();
		case 3:
			return new ShopCartFm();
		default:
			return new MyUserFm();
		}
	}

	/** 切换到分类标签 */
	public void SelectFragment() {
		mainRadio.check(R.id.radio_goodscate);
	}

	/** 切换到首页标签 */
	public void SelectHomeFragment() {
		mainRadio.check(R.id.radio_home);
	}

	/** 从服务器取购物车商品数量，显示在购物车标签上 */
	public static void currentCartNum() {
		// Takes a snapshot of the static field so both callbacks use the same activity; returns
		// quietly when no instance is alive.
		final MainActivity activity = mainActivity;
		if (activity == null)
			return;
		// The user id comes from preferences, and the URL is built on the calling thread.
		final String url = Const.UrlCartNum + "&userId=" + MySharedData.sharedata_ReadString(activity, "user_id")
				+ "&sign=" + Const.Sign;
		TaskExecutor.executeNetTask(new Runnable() {
			public void run() {
				String result = Json.doGet(url);
				// Here status 0 marks success, unlike the list requests that check for 1; any
				// other status clears the number.
				final String number = Json.jsonAnalyze(result, "status").equals("0") ? Json.jsonAnalyze(result, "number") : "";
				// Views must be changed on the UI thread, so the result is posted back there.
				TaskExecutor.runTaskOnUiThread(new Runnable() {
					public void run() {
						// The badge is hidden for an empty count or "0"; for example "3" shows and
						// "0" hides.
						boolean show = number.length() > 0 && !number.equals("0");
						activity.tvCartNum.setText(number);
						activity.tvCartNum.setVisibility(show ? View.VISIBLE : View.GONE);
					}
				});
			}
		});
	}
}
