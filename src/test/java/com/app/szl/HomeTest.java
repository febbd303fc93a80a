/*
 * Checks the main screen's home tab, the links its web page hands to native screens, the version
 * check that offers and downloads an update, the O2O hall page and the plain web page from
 * settings. Link tests fetch the home page with Json.doGet, pull hrefs out of it with link and
 * feed them to the page's WebViewClient through follow, then read the intent the main screen
 * started. Version tests put an app_version row in the Store before building the main screen,
 * since the check runs when it starts, and read its dialog through updateDialog.
 */
package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.goods.ExperienceActivity;
import com.app.szl.activity.goods.FlashSaleActivity;
import com.app.szl.activity.goods.GoodDetail;
import com.app.szl.activity.goods.SearchActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.activity.user.MySetActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.service.UpdateService;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.Store;

/** The home tab, its page links, the update check, the O2O hall and the plain web page. */
public class HomeTest extends AppTestBase {

	/**
	 * The application context used for shared preferences, started services and the content
	 * resolver.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void noVersionYet() throws Exception {
		Const.VersionUrl = "";
	}

	@Test
	public void homeTabLoadsTheUsersPageAndItsHeaderOpensScannerAndSearch() throws Exception {
		MySharedData.sharedata_WriteString(app, "user_id", "1");
		MainActivity main = main();
		WebView web = (WebView) main.findViewById(R.id.web);
		// With user 1 stored, the home URL carries user_code=1.
		assertEquals(Const.HomeUrl + "?user_code=1", shadowOf(web).getLastLoadedUrl());
		assertEquals(1, MySharedData.sharedata_ReadInt(app, "key"));

		// The left header button opens the scanner and the right one opens search.
		assertTrue(findByText(main.findViewById(R.id.ll_left), "扫一扫").isShown());
		click(main.findViewById(R.id.ll_left));
		assertEquals(CaptureActivity.class.getName(), started(main).getComponent().getClassName());
		click(main.findViewById(R.id.ll_right));
		assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());

		// 服务器版本不比本机新：不弹更新框
		waitFor(() -> !Const.VersionUrl.isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void homePageLinksOpenTheirScreens() throws Exception {
		MainActivity main = main();
		WebView web = (WebView) main.findViewById(R.id.web);
		// The loaded page is fetched again so the test can pick real hrefs out of it.
		String page = Json.doGet(shadowOf(web).getLastLoadedUrl());

		// A true return means the app took the link over and started a screen.
		assertTrue(follow(web, link(page, "登录", "")));
		assertEquals(UserLogin.class.getName(), started(main).getComponent().getClassName());

		assertTrue(follow(web, link(page, "婴儿奶粉 1段 800g", "")));
		Intent goods = started(main);
		assertEquals(GoodDetail.class.getName(), goods.getComponent().getClassName());
		assertEquals("101", goods.getStringExtra("id"));

		// 轮播广告（ad_id 2）和分类区都是 affiche 包着的分类链接
		follow(web, link(page, "咖啡节", ""));
		assertResult(started(main), "categoryId", "2", 2);
		follow(web, link(page, "美妆个护", ""));
		Intent category = started(main);
		assertResult(category, "categoryId", "3", 2);
		assertEquals("", category.getBundleExtra("bundle").getString("title"));
		// Links can share a text, so the part argument picks the brand link or a keyword link by a
		// piece of its href.
		follow(web, link(page, "清风", "brands.php"));
		assertResult(started(main), "brandId", "6", 1);
		follow(web, link(page, "奶粉", "encode="));
		assertResult(started(main), "keywords", "奶粉", 3);
		follow(web, link(page, "纸尿裤", "keywords="));
		assertResult(started(main), "keywords", "纸尿裤", 3);

		// The flash sale link marks its bundle YES, while a topic link marks it NO and adds brand
		// and ad ids.
		follow(web, link(page, "限时抢购", ""));
		Intent flashSale = started(main);
		assertEquals(FlashSaleActivity.class.getName(), flashSale.getComponent().getClassName());
		assertEquals("YES", flashSale.getBundleExtra("bundle").getString("isAfterSale"));
		follow(web, link(page, "香脆坊专题", ""));
		Bundle topic = started(main).getBundleExtra("bundle");
		assertEquals("NO", topic.getString("isAfterSale"));
		assertEquals("3", topic.getString("brandId"));
		assertEquals("3", topic.getString("adId"));

		follow(web, link(page, "O2O体验馆", ""));
		ExperienceActivity hall = next(main, ExperienceActivity.class);
		assertEquals("O2O体验馆", ((TextView) hall.findViewById(R.id.title)).getText().toString());
		WebView hallWeb = (WebView) hall.findViewById(R.id.web);
		assertEquals(Const.UrlExperience, shadowOf(hallWeb).getLastLoadedUrl());
		// 体验馆里的链接都留在本页
		String hallPage = Json.doGet(Const.UrlExperience);
		// Inside the hall the client returns false for a goods link, so the WebView loads it
		// itself and no screen starts.
		assertFalse(shadowOf(hallWeb).getWebViewClient().shouldOverrideUrlLoading(hallWeb, link(hallPage, "婴儿奶粉 1段 800g", "")));
		assertNull(shadowOf(hall).getNextStartedActivity());
		click(hall.findViewById(R.id.ll_left));
		assertTrue(hall.isFinishing());

		// 其他链接在首页里打开
		assertFalse(follow(web, link(page, "关于我们", "")));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void newerServerVersionOffersTheUpdateThatIsDownloadedAndHandedToTheInstaller() throws Exception {
		// A newer app_version row makes the start-up check show the update dialog.
		Store.insert("app_version", new JSONObject().put("appversion", "2").put("lappversion", "1"));
		main();
		AlertDialog dialog = updateDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
		// Confirming starts the update service by action; the test then runs that service itself
		// with the same intent.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("com.app.szl.UPDATE_SERVICE", service.getAction());

		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		// The download finishes off the main thread, so the test waits for the install activity.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content", install.getData().getScheme());
		// The installer gets a content URI with read permission, and the file behind it is the
		// package the server served.
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		InputStream in = app.getContentResolver().openInputStream(install.getData());
		assertEquals("szl update package, version 2", new Scanner(in, "UTF-8").nextLine());
	}

	@Test
	public void laterStopsTheUpdateUnlessTheServerForcesIt() throws Exception {
		Store.insert("app_version", new JSONObject().put("appversion", "2").put("lappversion", "1"));
		main();
		// Later stops the update service and starts nothing.
		click(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("com.app.szl.UPDATE_SERVICE", shadowOf(app).getNextStoppedService().getAction());

		// With the second version row, later still starts the update service: the forced case.
		Store.insert("app_version", new JSONObject().put("appversion", "3").put("lappversion", "2"));
		main();
		click(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("com.app.szl.UPDATE_SERVICE", shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void webPageShowsItsTitleAndUrlAndBackCloses() throws Exception {
		// The about row in settings opens the generic web page screen with the about title and
		// URL.
		MySetActivity settings = Robolectric.buildActivity(MySetActivity.class).setup().get();
		click(settings.findViewById(R.id.ll_about_me));
		WebViewActivity page = next(settings, WebViewActivity.class);
		assertEquals("关于我们", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals(Const.UrlAboutMe, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
		click(page.findViewById(R.id.ll_left));
		assertTrue(page.isFinishing());
	}

	// ---- helpers ----

	private MainActivity main() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleWhenQuiet();
		return main;
	}

	private AlertDialog updateDialog() throws Exception {
		// Waits until the dialog is both created and showing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Resetting the shadow makes a later call in the same test wait for a fresh dialog instead
		// of returning this one, as laterStops needs when it builds the main screen twice.
		ShadowAlertDialog.reset();
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		// Presses a dialog button by clicking the button view itself.
		click(dialog.getButton(button));
	}

	static boolean follow(WebView web, String url) {
		// Returns what the page's WebViewClient decides for the URL: true when the app handles it.
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	static Intent started(Activity from) {
		// Pops the next started intent, so each call sees a new one or null.
		return shadowOf(from).getNextStartedActivity();
	}

	static void assertResult(Intent intent, String key, String value, int status) {
		// Checks the results screen is the target and that its bundle pairs the key with the
		// expected CRA_STATUS.
		assertEquals(CategoryResultActivity.class.getName(), intent.getComponent().getClassName());
		Bundle bundle = intent.getBundleExtra("bundle");
		assertEquals(value, bundle.getString(key));
		assertEquals(status, bundle.getInt("CRA_STATUS"));
	}

	/** The href of the first link of the page whose text is the given one and whose href holds part. */
	static String link(String page, String text, String part) {
		// Only anchors written exactly as an a tag with a double-quoted href and no other
		// attribute match, and without DOTALL a link's text cannot span lines.
		Matcher m = Pattern.compile("<a href=\"([^\"]*)\">(.*?)</a>").matcher(page);
		while (m.find())
			if (m.group(2).replaceAll("<[^>]*>", "").equals(text) && m.group(1).contains(part))
				return m.group(1);
		// Failing with the whole page in the message shows which links were there.
		throw new AssertionError("no link " + text + " in " + page);
	}
}
