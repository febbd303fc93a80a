/*
 * Robolectric tests drive the account screens reached from the profile area as user 1. They cover
 * the safety menu's navigation, the personal-data screen's cached fields and row targets, gender
 * and email edits checked against the Store server data, a two-step phone rebind with SMS codes,
 * and the WeChat service web page. Each test builds its activities directly, clicks views by id
 * and follows started activities with next or nextClass. Shared preferences and static Const
 * fields carry the login and profile state into the screens, so setup writes them and teardown
 * clears the statics.
 */
package com.app.szl;

import static com.app.szl.AccountTest.type;
import static com.app.szl.AccountTest.waitForToast;
import static com.app.szl.AccountTest.code;
import static com.app.szl.AccountTest.nextClass;
import static com.app.szl.AccountTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.app.szl.activity.user.CertificationActivity;
import com.app.szl.activity.user.MyBindBankActivity;
import com.app.szl.activity.user.MyUserDataActivity;
import com.app.szl.activity.user.ResetPassword;
import com.app.szl.activity.user.UserChangePwActivity;
import com.app.szl.activity.user.UserSafeActivity;
import com.app.szl.activity.userinfo.BindPhoneActivity;
import com.app.szl.activity.userinfo.BindPhoneNextActivity;
import com.app.szl.activity.userinfo.IntegralChangeActivity;
import com.app.szl.activity.userinfo.UserEmailActivity;
import com.app.szl.activity.userinfo.UserNickName;
import com.app.szl.activity.userinfo.UserRankActivity;
import com.app.szl.activity.userinfo.WeiXinServerActivity;
import com.app.szl.constant.Const;
import com.app.utils.MySharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

/** Screens no caller in the tree opens: safety menu, personal data with its sub-screens, phone binding, WeChat service. */
public class ProfileTest extends AppTestBase {

	/**
	 * Application context used to write the shared-preference values the screens read, such as
	 * user_id.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test, so each screen starts as if user 1 were logged in; the gender test
	 * later overwrites this with an id the server refuses.
	 */
	@Before
	public void loggedIn() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
	}

	/**
	 * Static Const fields outlive a test, so the nickname set here and the email the email screen
	 * stores are cleared to keep later tests from seeing them.
	 */
	@After
	public void settle() {
		idleWhenQuiet();
		Const.NickName = "";
		Const.Email = "";
	}

	@Test
	public void safetyMenuOpensItsScreens() {
		UserSafeActivity safe = Robolectric.buildActivity(UserSafeActivity.class).setup().get();
		// Rows are clicked one at a time, and each click's target is checked before the next
		// click, so each assertion pairs one row with one screen.
		click(safe, R.id.user_safe_rl_smrz);
		assertEquals(CertificationActivity.class.getName(), nextClass(safe));
		click(safe, R.id.user_safe_rl_bdyhk);
		assertEquals(MyBindBankActivity.class.getName(), nextClass(safe));
		click(safe, R.id.user_safe_rl_xgmm);
		assertEquals(UserChangePwActivity.class.getName(), nextClass(safe));
		// The back button finishes the screen rather than starting another one.
		click(safe, R.id.user_safe_back);
		assertTrue(safe.isFinishing());
	}

	@Test
	public void personalDataShowsTheCachedProfileAndOpensItsRows() throws Exception {
		Const.NickName = "小明";
		MySharedData.sharedata_WriteString(context, "mobile", "13800000001");
		MySharedData.sharedata_WriteString(context, "birthday", "");
		MyUserDataActivity data = Robolectric.buildActivity(MyUserDataActivity.class).setup().get();
		assertEquals("小明", text(data, R.id.tv_nick_name));
		// No sex value is cached for this user, so the gender row is expected to fall back to 未知.
		assertEquals("未知", text(data, R.id.tv_gender));
		// The bound number is shown with the (已绑定) prefix in front of the cached mobile value.
		assertEquals("(已绑定)13800000001", text(data, R.id.tv_bind_phonenum));

		click(data, R.id.relative_nick_name);
		next(data, UserNickName.class);
		click(data, R.id.relative_alter_password);
		next(data, ResetPassword.class);
		click(data, R.id.relative_member_state);
		// The member-level and points screens are web pages; url gives the address each was opened
		// with, which must be the matching Const URL.
		assertEquals(Const.UrlUserRank, url(next(data, UserRankActivity.class)));
		click(data, R.id.relative_credits_exchange);
		assertEquals(Const.UrlIntegralChange, url(next(data, IntegralChangeActivity.class)));
	}

	@Test
	public void genderPickedInThePopupIsSavedUnlessRefused() throws Exception {
		MyUserDataActivity data = Robolectric.buildActivity(MyUserDataActivity.class).setup().get();
		// Picking 女 must update the label and store sex "2" for uid 1 on the server; picking 男
		// then stores "1".
		pickGender(data, R.id.btn_woman);
		waitForToast("修改成功");
		assertEquals("女", text(data, R.id.tv_gender));
		assertEquals("2", Store.find("users", "uid", "1").getString("sex"));
		pickGender(data, R.id.btn_man);
		// The second change is awaited on the label itself, since a 修改成功 toast check could already
		// match the first change's toast.
		waitFor(() -> text(data, R.id.tv_gender).equals("男"));
		assertEquals("1", Store.find("users", "uid", "1").getString("sex"));

		// 服务器拒绝时，显示的性别不变
		MySharedData.sharedata_WriteString(context, "user_id", "999");
		// Clearing the cached sex makes the new screen start at 未知, so an unchanged label shows
		// the refused pick was not applied.
		MySharedData.sharedata_WriteString(context, "sex", "");
		MyUserDataActivity other = Robolectric.buildActivity(MyUserDataActivity.class).setup().get();
		pickGender(other, R.id.btn_woman);
		waitForToast("请先登录");
		assertEquals("未知", text(other, R.id.tv_gender));
	}

	@Test
	public void emailIsSavedFromItsScreen() throws Exception {
		MyUserDataActivity data = Robolectric.buildActivity(MyUserDataActivity.class).setup().get();
		click(data, R.id.relative_email);
		UserEmailActivity email = next(data, UserEmailActivity.class);
		// The address typed here must reach both the server's users row for uid 1 and the static
		// Const.Email.
		type(email, R.id.tv_email, "ming@example.com");
		click(email, R.id.tv_right);
		// The screen finishing marks the end of the save, so the two assertions after it run once
		// the server has replied.
		waitFor(email::isFinishing);
		assertEquals("ming@example.com", Store.find("users", "uid", "1").getString("email"));
		assertEquals("ming@example.com", Const.Email);
	}

	@Test
	public void phoneIsRebound() throws Exception {
		// The screen is opened with the currently bound number as its mobile extra, and that is
		// the number the first code is sent to.
		Intent intent = new Intent(context, BindPhoneActivity.class).putExtra("mobile", "13800000001");
		BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
		click(bind, R.id.tv_validate);
		// The countdown check confirms the server sent a code before one is typed.
		waitFor(() -> counting(bind));
		// A wrong code must be rejected first; then the code issued for the old number passes and
		// leads to step two.
		type(bind, R.id.reset_validate_num, "x");
		click(bind, R.id.btn_next);
		waitForToast("验证码错误");
		type(bind, R.id.reset_validate_num, code("13800000001"));
		click(bind, R.id.btn_next);
		waitForToast("验证成功");

		BindPhoneNextActivity step2 = next(bind, BindPhoneNextActivity.class);
		// Step two sends a code to the new number; when that code checks out it shows the success
		// text in tv_toast, hides the input block and rewrites mobile for uid 1.
		type(step2, R.id.ed_binded_phonenum, "13900000001");
		click(step2, R.id.tv_validate);
		waitFor(() -> counting(step2));
		type(step2, R.id.reset_validate_num, code("13900000001"));
		click(step2, R.id.btn_next);
		waitFor(() -> step2.findViewById(R.id.tv_toast).isShown());
		assertEquals("恭喜，13900000001绑定成功！", text(step2, R.id.tv_toast));
		assertFalse(step2.findViewById(R.id.ll_bind_phonenum).isShown());
		assertEquals("13900000001", Store.find("users", "uid", "1").getString("mobile"));
	}

	@Test
	public void weixinServiceShowsItsPage() {
		WeiXinServerActivity weixin = Robolectric.buildActivity(WeiXinServerActivity.class).setup().get();
		assertEquals("微信客服", text(weixin, R.id.title));
		assertEquals(Const.UrlWeiXinService, url(weixin));
	}

	/**
	 * Opens the gender row's popup, checks that the latest popup is showing, then clicks the
	 * chosen button inside its content view.
	 */
	private static void pickGender(Activity data, int button) {
		click(data, R.id.relative_gender);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		click(popup.getContentView().findViewById(button));
	}

	/** The code button counts down only after the server sent a code; a refusal leaves it at 60s. */
	private static boolean counting(Activity bind) {
		// For example 59s后重新获取 passes, while 60s后重新获取 fails because the count has not started.
		String label = text(bind, R.id.tv_validate);
		return label.endsWith("s后重新获取") && !label.startsWith("60");
	}

}
