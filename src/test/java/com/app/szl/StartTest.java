/*
 * Robolectric tests cover app start-up and the main screen. They follow the first-run path splash
 * → leading → guide pager → main, and the version check that decides whether a later start skips
 * the guide. They also check that a single tab stays visible after recreation, that the cart badge
 * is built from server cart rows, and that the Json and MySharedData helpers return empty values.
 * Start-up state lives in shared preferences, so tests write firststart, version or user_id before
 * building an activity.
 */
package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.splash.AndyViewPagerActivity;
import com.app.szl.activity.splash.LeadingActivity;
import com.app.szl.activity.splash.SplashActivity;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.MyVersionCode;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import shopserver.Store;

public class StartTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstStartGoesThroughGuideToMainScreen() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash screen moves on only after a delay, so the main looper is advanced two
		// seconds of virtual time before LeadingActivity is expected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LeadingActivity leading = next(splash, LeadingActivity.class);
		idleWhenQuiet();
		AndyViewPagerActivity guide = next(leading, AndyViewPagerActivity.class);

		// The guide's ViewPager is reached as the first child of the content frame; jumping to its
		// last page brings up the 立即体验 button that ends the guide.
		ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		idleWhenQuiet();
		findByText(pager, "立即体验").performClick();

		MainActivity main = next(guide, MainActivity.class);
		// Arriving from the guide, the home tab must be the checked radio button.
		assertEquals(R.id.radio_home, ((RadioGroup) main.findViewById(R.id.main_radio)).getCheckedRadioButtonId());
	}

	@Test
	public void laterStartGoesToMainScreenUnlessTheAppIsNewer() throws Exception {
		// Marking the app as already started and storing the current version sends LeadingActivity
		// straight to MainActivity; a stored version one lower sends it to the guide instead.
		context.getSharedPreferences("phone", Activity.MODE_PRIVATE).edit().putBoolean("firststart", false).commit();
		MySharedData.sharedata_WriteInt(context, "version", MyVersionCode.getVersion(context));
		Activity leading = Robolectric.buildActivity(LeadingActivity.class).setup().get();
		idleWhenQuiet();
		next(leading, MainActivity.class);

		MySharedData.sharedata_WriteInt(context, "version", MyVersionCode.getVersion(context) - 1);
		leading = Robolectric.buildActivity(LeadingActivity.class).setup().get();
		idleWhenQuiet();
		next(leading, AndyViewPagerActivity.class);
	}

	@Test
	public void aRecreatedMainScreenShowsOneTab() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		idleWhenQuiet();
		main.recreate();
		idleWhenQuiet();
		ViewGroup content = main.get().findViewById(R.id.main_content);
		// After recreate, the content frame must show exactly one visible child; two or more would
		// mean two tabs drawn at once.
		int shown = 0;
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i).getVisibility() == View.VISIBLE)
				shown++;
		assertEquals(1, shown);
	}

	@Test
	public void cartTabShowsTheServersCount() throws Exception {
		// Two cart rows with quantities 2 and 1 must give a badge reading 3, so the badge sums
		// quantities rather than counting rows.
		Store.insert("carts", new JSONObject().put("uid", "1").put("goods_id", "101").put("num", 2));
		Store.insert("carts", new JSONObject().put("uid", "1").put("goods_id", "203").put("num", 1));
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView badge = (TextView) main.findViewById(R.id.cart_num);
		waitFor(() -> badge.isShown() && badge.getText().toString().equals("3"));
	}

	@Test
	public void coreRulesGiveEmptyValuesForWhatIsMissing() {
		// jsonAnalyze gives "" for a missing key, for text that is not JSON and for null input,
		// and gives an array back as its JSON text; missing preferences read as "" and 0, and MD5
		// yields 32 lowercase hex digits.
		assertEquals("", Json.jsonAnalyze("{\"status\":\"1\"}", "msg"));
		assertEquals("", Json.jsonAnalyze("<html>502</html>", "status"));
		assertEquals("", Json.jsonAnalyze(null, "status"));
		assertEquals("[1,2]", Json.jsonAnalyze("{\"lists\":[1,2]}", "lists"));
		assertEquals("", MySharedData.sharedata_ReadString(context, "user_id"));
		assertEquals(0, MySharedData.sharedata_ReadInt(context, "version"));
		assertTrue(Json.MD5("1").matches("[0-9a-f]{32}"));
	}
}
