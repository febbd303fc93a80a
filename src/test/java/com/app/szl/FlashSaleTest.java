/*
 * Tests the flash-sale tab's WebView and the flash-sale and topic screen. Each test loads a page
 * and fetches the same HTML with Json.doGet. It then calls the WebView's client by hand, either
 * following links found in that HTML or reporting a finished load with its title. open builds the
 * screen's bundle, and pageLoaded plays the page finishing. The user_code query parameter carries
 * the written user_id, or is empty when none is written.
 */
package com.app.szl;

import static com.app.szl.HomeTest.assertResult;
import static com.app.szl.HomeTest.follow;
import static com.app.szl.HomeTest.link;
import static com.app.szl.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.szl.activity.goods.FlashSaleActivity;
import com.app.szl.activity.goods.GoodDetail;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.fragment.FlashSaleFm;
import com.app.utils.Json;
import com.app.utils.MySharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The 闪购 tab and the flash-sale / topic screen with its share. */
public class FlashSaleTest extends AppTestBase {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void flashSaleTabLoadsTheActivityPageAndItsLinksOpenTheirScreens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_flashsale);
		// The tab's fragment is looked up among those the manager holds once pending work has run.
		idleWhenQuiet();
		WebView web = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof FlashSaleFm)
				web = (WebView) f.getView().findViewById(R.id.web);
		// No user_id was written, so user_code is empty.
		assertEquals(Const.UrlActivity + "?user_code=", shadowOf(web).getLastLoadedUrl());
		String page = Json.doGet(shadowOf(web).getLastLoadedUrl());

		assertTrue(follow(web, link(page, "登录", "")));
		assertEquals(UserLogin.class.getName(), started(main).getComponent().getClassName());
		follow(web, link(page, "限时抢购", ""));
		// The flash-sale link and the topic link start the same screen, told apart by isAfterSale
		// YES and NO; the topic link also carries its brandId.
		assertEquals("YES", started(main).getBundleExtra("bundle").getString("isAfterSale"));
		follow(web, link(page, "食品饮料", "apps/category.php"));
		assertResult(started(main), "categoryId", "2", 2);
		follow(web, link(page, "咖啡", "category.php"));
		assertResult(started(main), "categoryId", "22", 2);
		follow(web, link(page, "奶粉", "encode="));
		assertResult(started(main), "keywords", "奶粉", 3);
		follow(web, link(page, "纸尿裤", "keywords="));
		assertResult(started(main), "keywords", "纸尿裤", 3);
		follow(web, link(page, "小熊专题", ""));
		Bundle topic = started(main).getBundleExtra("bundle");
		assertEquals("NO", topic.getString("isAfterSale"));
		assertEquals("2", topic.getString("brandId"));
		follow(web, link(page, "婴儿奶粉 1段 800g", "mobile/goods.php"));
		Intent goods = started(main);
		// A goods page link opens GoodDetail with the goods id taken from the link.
		assertEquals(GoodDetail.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("id"));
	}

	@Test
	public void flashSaleSharesWhatTheServerSaysForTheLoadedPage() throws Exception {
		// user_id 1 makes the loaded URL end in user_code=1.
		MySharedData.sharedata_WriteString(app, "user_id", "1");
		FlashSaleActivity screen = open("YES", null);
		WebView web = (WebView) screen.findViewById(R.id.web);
		assertEquals(Const.UrlFlashSale + "?user_code=1", shadowOf(web).getLastLoadedUrl());
		// The title bar takes the page title only once the load is reported finished.
		pageLoaded(screen, web, Json.doGet(shadowOf(web).getLastLoadedUrl()));
		assertEquals("限时抢购", ((TextView) screen.findViewById(R.id.title)).getText().toString());

		click(screen.findViewById(R.id.ll_right));
		// The share board title holds the share label with the page title, a newline, further text
		// and the limitbuy.php address.
		String shared = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
		assertTrue(shared, shared.startsWith("分享：限时抢购\n限时抢购"));
		assertTrue(shared, shared.contains(Const.Domain + "apps/limitbuy.php"));
	}

	@Test
	public void topicLoadsByBrandSharesItAndKeepsTheUserOnSiteLinks() throws Exception {
		MySharedData.sharedata_WriteString(app, "user_id", "1");
		// brandId 4 becomes topic_id=4 in the URL, ahead of user_code.
		FlashSaleActivity screen = open("NO", "4");
		WebView web = (WebView) screen.findViewById(R.id.web);
		assertEquals(Const.Domain + "apps/topic.php?topic_id=4&user_code=1", shadowOf(web).getLastLoadedUrl());
		String page = Json.doGet(Const.Domain + "apps/topic.php?topic_id=4");
		pageLoaded(screen, web, page);
		assertEquals("晨光咖啡专题", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		click(screen.findViewById(R.id.ll_right));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("分享：晨光咖啡专题\n"));

		// 本站链接补上 user_code 在本页打开，商品链接打开商品详情
		assertTrue(follow(web, link(page, "贝贝乐专题", "")));
		assertEquals(Const.Domain + "apps/topic.php?topic_id=1&user_code=1", shadowOf(web).getLastLoadedUrl());
		follow(web, link(page, "挂耳咖啡 10包", "goods.php"));
		assertEquals(GoodDetail.class.getName(), started(screen).getComponent().getClassName());

		// 不是专题的页面：服务器说没有可分享的活动
		pageLoaded(screen, web, "<html><head><title>别的页面</title></head></html>");
		assertEquals("没有可分享的活动", ShadowToast.getTextOfLatestToast());
		// The left title button finishes the screen.
		click(screen.findViewById(R.id.ll_left));
		assertTrue(screen.isFinishing());
	}

	// ---- helpers ----

	private static FlashSaleActivity open(String isAfterSale, String brandId) {
		// brandId is put under both brandId and adId. With null both are left out, as for the
		// flash-sale page.
		Bundle bundle = new Bundle();
		bundle.putString("isAfterSale", isAfterSale);
		if (brandId != null) {
			bundle.putString("brandId", brandId);
			bundle.putString("adId", brandId);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashSaleActivity.class).putExtra("bundle", bundle);
		return Robolectric.buildActivity(FlashSaleActivity.class, intent).setup().get();
	}

	/** The WebView finished loading the page: it then has the page's title. */
	private static void pageLoaded(FlashSaleActivity screen, WebView web, String page) throws Exception {
		// The page must contain a title element. find's result is not checked, so without a match
		// group(1) throws IllegalStateException. The reluctant .*? stops at the first closing tag.
		Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(page);
		m.find();
		final String title = m.group(1);
		// onPageFinished receives this view in place of the real one, so any title read there
		// returns the parsed title.
		WebView loaded = new WebView(screen) {
			@Override
			public String getTitle() {
				return title;
			}
		};
		shadowOf(web).getWebViewClient().onPageFinished(loaded, shadowOf(web).getLastLoadedUrl());
		// Waits until the latest dialog has closed before the test reads the title or taps share.
		// If no dialog was ever shown, getLatestDialog returns null and this fails.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
