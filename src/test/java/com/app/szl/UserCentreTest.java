/*
 * Robolectric tests drive the 我的 tab of MainActivity and the screens it opens, checked against the
 * Store server data. They cover the logged-in header and order badges, and which screen each row
 * opens in both login states. They also check that nickname, password and avatar changes reach the
 * server, and test the settings screen's push switch, update check, cache clearing, about page and
 * logout, plus real-name certification with masked redisplay. Login state is the user_id shared
 * preference, written before the tab or screen is built, and static flags on LoginFm and
 * MySetActivity are reset around each test.
 */
package com.app.szl;

import static com.app.szl.AccountTest.myTab;
import static com.app.szl.AccountTest.nextClass;
import static com.app.szl.AccountTest.type;
import static com.app.szl.AccountTest.url;
import static com.app.szl.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ToggleButton;

import com.app.szl.activity.address.AddressListActivity;
import com.app.szl.activity.goods.AfterSale;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.activity.user.CertificationActivity;
import com.app.szl.activity.user.MyCollectionGoodsActivity;
import com.app.szl.activity.user.MyFriendsActivity;
import com.app.szl.activity.user.MySetActivity;
import com.app.szl.activity.user.MyWalletActivity;
import com.app.szl.activity.user.UserChangePwActivity;
import com.app.szl.activity.user.UserInfoActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.activity.user.UserOrderActivity;
import com.app.szl.activity.user.UserShareActivity;
import com.app.szl.activity.userinfo.UpDataActivity;
import com.app.szl.activity.userinfo.UserNickName;
import com.app.szl.constant.Const;
import com.app.szl.fragment.LoginFm;
import com.app.utils.MySharedData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopserver.Store;

/** The 我的 tab and the screens it opens: profile, settings, certification. */
public class UserCentreTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		// isLoginOne is a static flag on LoginFm; clearing it before and after each test stops one
		// test's login state from leaking into the next.
		LoginFm.isLoginOne = false;
	}

	@After
	public void settle() {
		idleWhenQuiet();
		LoginFm.isLoginOne = false;
		// The settings screen keeps its exit and push flags in statics too, which the logout and
		// push tests may set, so they are reset here.
		MySetActivity.isSafeExit = false;
		MySetActivity.isClosePush = false;
	}

	@Test
	public void loggedInTabShowsTheServersProfile() throws Exception {
		// Seeded user 1 gets a nickname and avatar path, plus a new unpaid order, before the tab
		// is opened.
		Store.find("users", "uid", "1").put("nickname", "大明").put("headimgurl", "uploads/face.png");
		Store.insert("orders", new JSONObject().put("orderid", "9001").put("uid", "1").put("order_status", "0"));
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		MainActivity main = myTab().get();
		// 种子里的订单：待发货 1、待收货 1，加上新的待付款 1（角标在资料的最后写入）
		int[] badges = { R.id.stay_shipments_tv_num, R.id.stay_take_goods_tv_num, R.id.stay_comment_tv_num };
		// All three badges are checked in one condition, since they fill in after the profile
		// reply and any one may still be hidden.
		waitFor(() -> {
			for (int badge : badges)
				if (!main.findViewById(badge).isShown() || !text(main, badge).equals("1"))
					return false;
			return true;
		});
		// Logged in, the sign-in button is hidden and the nickname and mobile fill the header.
		assertFalse(main.findViewById(R.id.btn_login_signin).isShown());
		assertEquals("大明", text(main, R.id.tv_class));
		assertEquals("13800000001", text(main, R.id.tv_username));
		// The relative avatar path from the server is cached with Const.Domain in front, so
		// uploads/face.png becomes Const.Domain + uploads/face.png.
		assertEquals(Const.Domain + "uploads/face.png", MySharedData.sharedata_ReadString(context, "headimgurl"));
		// For uid 1 the expected share code reads 推荐码000001.
		waitFor(() -> text(main, R.id.tv_share_code).equals("推荐码000001"));
	}

	@Test
	public void eachRowOpensItsScreenOrLoginWhenLoggedOut() throws Exception {
		Class<?> order = UserOrderActivity.class;
		// Each row holds a view id, the screen it should open when logged in and the is_check
		// extra expected on that intent, with null where none is sent.
		Object[][] rows = { { R.id.login_successs, UserInfoActivity.class, null }, { R.id.tv_share_code, UserShareActivity.class, null },
				{ R.id.ll_my_share, UserShareActivity.class, null }, { R.id.ll_my_order, order, "all_order" },
				{ R.id.relative_stay_shipments, order, "stay_pay" }, { R.id.relative_stay_take_goods, order, "stay_shipments" },
				{ R.id.relative_stay_comment, order, "stay_take_goods" }, { R.id.relative_after_sale, order, "stay_comment" },
				{ R.id.relative_stay_pay, AfterSale.class, null }, { R.id.ll_my_collection, MyCollectionGoodsActivity.class, null },
				{ R.id.ll_my_address, AddressListActivity.class, null }, { R.id.ll_my_wdqb, MyWalletActivity.class, null },
				{ R.id.ll_my_aqzx, MyFriendsActivity.class, null }, { R.id.ll_my_wdrz, CertificationActivity.class, null } };
		MainActivity main = myTab().get();
		// Logged out, every row in the table leads to UserLogin instead.
		for (Object[] row : rows) {
			click(main, (Integer) row[0]);
			assertEquals(UserLogin.class.getName(), nextClass(main));
		}
		// Settings is outside the table because it opens MySetActivity even when logged out.
		click(main, R.id.ll_sz);
		assertEquals(MySetActivity.class.getName(), nextClass(main));

		MySharedData.sharedata_WriteString(context, "user_id", "1");
		// A fresh tab is built after user_id is written, so it starts in the logged-in state.
		main = myTab().get();
		for (Object[] row : rows) {
			click(main, (Integer) row[0]);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
			// getStringExtra returns null when the extra is absent, which matches the null column.
			assertEquals(row[2], intent.getStringExtra("is_check"));
		}
	}

	@Test
	public void nicknameChangeReachesTheServerAndTheProfile() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		MySharedData.sharedata_WriteString(context, "nickname", "小明");
		MySharedData.sharedata_WriteString(context, "mobile", "13800000001");
		// A controller is kept instead of the activity so the screen can be paused and resumed
		// later.
		ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
		assertEquals("13800000001", text(info.get(), R.id.userinfo_zh));
		assertEquals("小明", text(info.get(), R.id.userinfo_nick));

		click(info.get(), R.id.userinfo_rl_nick);
		UserNickName nick = next(info.get(), UserNickName.class);
		type(nick, R.id.tv_nick_name, "大明");
		click(nick, R.id.tv_right);
		waitFor(nick::isFinishing);
		// The toast is read directly because the nickname screen finishes only after the success
		// reply.
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("大明", Store.find("users", "uid", "1").getString("nickname"));
		// Pausing and resuming the info screen is what brings the new nickname onto it, as the
		// next assertion checks.
		info.pause().resume();
		assertEquals("大明", text(info.get(), R.id.userinfo_nick));
	}

	@Test
	public void passwordChangeNeedsTheOldPassword() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		click(info, R.id.user_safe_rl_xgmm);
		UserChangePwActivity change = next(info, UserChangePwActivity.class);
		type(change, R.id.change_pw_et_old, "123456");
		// A five-character new password is refused on the screen itself, so the toast is read at
		// once without waiting on the server.
		type(change, R.id.change_pw_et_new, "12345");
		click(change, R.id.change_pw_cave);
		assertEquals("请输入不少于6位密码", ShadowToast.getTextOfLatestToast());
		// With a six-character new password but a wrong old one, the server refuses and the screen
		// stays open.
		type(change, R.id.change_pw_et_old, "1234567");
		type(change, R.id.change_pw_et_new, "abcdef");
		click(change, R.id.change_pw_cave);
		waitForToast("原密码错误");
		assertFalse(change.isFinishing());

		// With the right old password and abcdef still typed as the new one, the screen finishes
		// and the server stores abcdef.
		type(change, R.id.change_pw_et_old, "123456");
		click(change, R.id.change_pw_cave);
		waitFor(change::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("abcdef", Store.find("users", "uid", "1").getString("password"));
	}

	@Test
	public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
		File photos = new File("/mnt/sdcard/szl/cache/photos/");
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		click(info, R.id.userinfo_face);
		// The avatar popup's gallery choice must start an ACTION_GET_CONTENT picker.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tuku).performClick();
		Intent gallery = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// Returning a content URI from the picker makes the screen start a crop step; the crop's
		// result carries a 170x170 bitmap in its data extra, which is then uploaded.
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(info).getNextStartedActivity();
		Bitmap face = Bitmap.createBitmap(170, 170, Bitmap.Config.ARGB_8888);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));
		// The upload counts as done once the server row has a headimgurl; the cached value must
		// then equal Const.Domain plus that path.
		waitFor(() -> !Store.find("users", "uid", "1").optString("headimgurl").isEmpty());
		String path = Store.find("users", "uid", "1").getString("headimgurl");
		waitFor(() -> MySharedData.sharedata_ReadString(context, "headimgurl").equals(Const.Domain + path));
		// Deletes the file in the photos folder that shares the uploaded file's name, so repeated
		// runs do not accumulate files.
		new File(photos, new File(path).getName()).delete();
	}

	@Test
	public void settingsSwitchPushCheckTheVersionClearTheCacheAndShowAbout() throws Exception {
		MySetActivity set = Robolectric.buildActivity(MySetActivity.class).setup().get();
		ToggleButton push = (ToggleButton) set.findViewById(R.id.tb_open_push);
		// Turning push off toasts 关闭推送 and stores isClosePush as 1; turning it back on toasts
		// 推送开启成功.
		push.setChecked(false);
		assertEquals("关闭推送", ShadowToast.getTextOfLatestToast());
		assertEquals(1, MySharedData.sharedata_ReadInt(context, "isClosePush"));
		push.setChecked(true);
		assertEquals("推送开启成功", ShadowToast.getTextOfLatestToast());

		// With no app_version row, both the settings label and the update button report the
		// current version as the newest.
		assertEquals("当前已是最新版本", text(set, R.id.tv_is_new_versionCode));
		click(set, R.id.ll_is_new_versionCode);
		UpDataActivity update = next(set, UpDataActivity.class);
		assertEquals("AndroidV1.0", text(update, R.id.tv_version));
		click(update, R.id.btn_updata);
		waitForToast("当前已是最新版本");
		// Once an app_version row is inserted, the same button raises the 软件更新 dialog instead.
		Store.insert("app_version", new JSONObject().put("appversion", "2").put("lappversion", "1"));
		click(update, R.id.btn_updata);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("软件更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// A file placed in the cache directory must be gone after the clear-cache row is clicked.
		File cached = new File(context.getCacheDir(), "page.tmp");
		assertTrue(cached.createNewFile());
		click(set, R.id.ll_clear_cache);
		assertEquals("应用缓存清除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());

		// About opens the shared web screen, titled 关于我们, at Const.UrlAboutMe.
		click(set, R.id.ll_about_me);
		WebViewActivity about = next(set, WebViewActivity.class);
		assertEquals("关于我们", text(about, R.id.title));
		assertEquals(Const.UrlAboutMe, url(about));
	}

	@Test
	public void logoutReturnsToTheLoggedOutTab() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		ActivityController<MainActivity> main = myTab();
		// Waiting for 小明 in the header makes sure the logged-in profile has loaded before logout.
		waitFor(() -> text(main.get(), R.id.tv_class).equals("小明"));
		click(main.get(), R.id.ll_sz);
		// The main screen is paused while settings is in front, so that resuming it afterwards
		// refreshes the tab to the logged-out state.
		main.pause();
		MySetActivity set = next(main.get(), MySetActivity.class);
		// Safe exit finishes settings, clears user_id to "" and opens UserLogin.
		click(set, R.id.btn_safe_exit);
		assertTrue(set.isFinishing());
		assertEquals("", MySharedData.sharedata_ReadString(context, "user_id"));
		assertEquals(UserLogin.class.getName(), nextClass(set));
		main.resume();
		idleWhenQuiet();
		assertTrue(main.get().findViewById(R.id.btn_login_signin).isShown());
		assertFalse(main.get().findViewById(R.id.login_successs).isShown());
	}

	@Test
	public void certificationSavesTheNameAndCardThenShowsThemMasked() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		MainActivity main = myTab().get();
		click(main, R.id.ll_my_wdrz);
		CertificationActivity screen = next(main, CertificationActivity.class);
		idleWhenQuiet();
		assertEquals("实名认证", text(screen, R.id.title));
		// Saving with every field empty stops at the first check, the real name.
		click(screen, R.id.ll_right);
		assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_user_name, "王小明");
		type(screen, R.id.et_user_id, "110101199001011234");
		type(screen, R.id.et_bank_bname, "工商银行");
		type(screen, R.id.et_bank_id, "6222020200001234");
		// After a successful bind, the save action is hidden and the name field locked, and the
		// bankcards row for uid 1 keeps the full ID number.
		click(screen, R.id.ll_right);
		waitForToast("绑定成功");
		assertFalse(screen.findViewById(R.id.ll_right).isShown());
		assertFalse(screen.findViewById(R.id.et_user_name).isEnabled());
		JSONObject card = Store.find("bankcards", "uid", "1");
		assertEquals("110101199001011234", card.getString("identity"));

		// A new screen loads the record again and masks it: the 18-digit ID keeps its first 2 and
		// last 2 digits with 14 stars between, and the 16-digit card keeps its last 4 after 12
		// stars.
		CertificationActivity again = Robolectric.buildActivity(CertificationActivity.class).setup().get();
		waitFor(() -> text(again, R.id.et_user_name).equals("王小明"));
		assertEquals("11**************34", text(again, R.id.et_user_id));
		assertEquals("************1234", text(again, R.id.et_bank_id));
		assertFalse(again.findViewById(R.id.ll_right).isShown());
	}
}
