/*
 * Drives the login, sign-up, password reset and silent re-login screens under Robolectric against
 * the fake server, checking the toasts and field errors as well as the rows in Store and the
 * values in shared preferences. In the seeded data user 1 logs in with 123456 and user 2 has the
 * password 654321. The static LoginFm.isLoginOne flag is cleared before and after each test
 * because it outlives any single activity. The static helpers here are also used by other test
 * classes.
 */
package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.activity.user.ResetPassword;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.szl.fragment.LoginFm;
import com.app.utils.MySharedData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import shopserver.Store;

/** Login, sign-up, password reset and the silent re-login. */
public class AccountTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void noLoginYet() throws Exception {
		LoginFm.isLoginOne = false;
	}

	@After
	public void settle() {
		// Lets pending work finish before the flag is cleared, so a late reply cannot leave it set
		// for the next test.
		idleWhenQuiet();
		LoginFm.isLoginOne = false;
	}

	@Test
	public void loginFromTheUserTabStoresTheUid() throws Exception {
		MainActivity main = myTab().get();
		assertTrue(main.findViewById(R.id.btn_login_signin).isShown());
		click(main, R.id.btn_login_signin);
		UserLogin screen = next(main, UserLogin.class);
		idleWhenQuiet();
		type(screen, R.id.login_username, "13800000001");
		type(screen, R.id.login_password, "000000");
		click(screen, R.id.btn_login);
		// The server answers asynchronously, so the test waits for the toast; no uid is stored
		// after the refusal.
		waitForToast("密码错误");
		assertEquals("", MySharedData.sharedata_ReadString(context, "user_id"));

		type(screen, R.id.login_password, "123456");
		click(screen, R.id.btn_login);
		waitFor(screen::isFinishing);
		// On success the screen finishes and the seeded user's uid is saved.
		assertEquals("1", MySharedData.sharedata_ReadString(context, "user_id"));
	}

	@Test
	public void loginWantsAnElevenDigitPhoneAndAPassword() throws Exception {
		UserLogin screen = loginScreen();
		type(screen, R.id.login_username, "1380000000");
		type(screen, R.id.login_password, "123456");
		click(screen, R.id.btn_login);
		// Format checks run locally, so the toast is read straight after the click without
		// waiting.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.login_username, "13800000001");
		type(screen, R.id.login_password, "");
		click(screen, R.id.btn_login);
		assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
		assertEquals("", MySharedData.sharedata_ReadString(context, "user_id"));
	}

	@Test
	public void signUpWithTheSentCodeMakesAUserWhoCanLogIn() throws Exception {
		UserLogin screen = loginScreen();
		((RadioGroup) screen.findViewById(R.id.group)).check(R.id.radio_signin);
		idleWhenQuiet();
		type(screen, R.id.signin_number, "13900000009");
		click(screen, R.id.tv_validate);
		// A code row in Store proves the request reached the server; code() then reads that value.
		waitFor(() -> Store.find("sms_codes", "mobile", "13900000009") != null);
		// Prefixing x turns the real code into a wrong one.
		type(screen, R.id.signin_validate_num, "x" + code("13900000009"));
		type(screen, R.id.signin_password, "abc123");
		// Referral code entered here; the later check shows the new user's parent_uid as 1.
		type(screen, R.id.signin_tjr, "000001");
		click(screen, R.id.btn_signin);
		waitForToast("验证码错误");
		assertNull(Store.find("users", "mobile", "13900000009"));

		type(screen, R.id.signin_validate_num, code("13900000009"));
		click(screen, R.id.btn_signin);
		waitFor(screen::isFinishing);
		assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
		assertEquals("1", Store.find("users", "mobile", "13900000009").getString("parent_uid"));

		// A successful sign-up finishes with a fresh UserLogin started for logging in.
		UserLogin again = next(screen, UserLogin.class);
		idleWhenQuiet();
		type(again, R.id.login_username, "13900000009");
		type(again, R.id.login_password, "abc123");
		click(again, R.id.btn_login);
		waitFor(again::isFinishing);
		assertEquals(Store.find("users", "mobile", "13900000009").getString("uid"),
				MySharedData.sharedata_ReadString(context, "user_id"));
	}

	@Test
	public void signUpChecksItsFieldsTheAgreementAndTheCodeRequest() throws Exception {
		UserLogin screen = loginScreen();
		((RadioGroup) screen.findViewById(R.id.group)).check(R.id.radio_signin);
		idleWhenQuiet();
		type(screen, R.id.signin_number, "1390000000");
		click(screen, R.id.btn_signin);
		// A bad field is flagged with an EditText error, not a toast.
		assertNotNull(((EditText) screen.findViewById(R.id.signin_number)).getError());

		type(screen, R.id.signin_number, "13900000009");
		type(screen, R.id.signin_validate_num, "123456");
		type(screen, R.id.signin_password, "abc");
		click(screen, R.id.btn_signin);
		assertNotNull(((EditText) screen.findViewById(R.id.signin_password)).getError());

		type(screen, R.id.signin_password, "abc123");
		// One tap leaves the agreement unaccepted, which blocks sign-up.
		click(screen, R.id.user_signin_zcxy_rb);
		click(screen, R.id.btn_signin);
		assertEquals("请阅读并同意上述注册相关协议", ShadowToast.getTextOfLatestToast());

		// 已注册的号码取不到验证码，按钮恢复
		type(screen, R.id.signin_number, "13800000001");
		click(screen, R.id.tv_validate);
		waitForToast("该手机号已注册");
		// The label is back to its idle text, so no countdown is left running.
		assertEquals("获取验证码", text(screen, R.id.tv_validate));

		click(screen, R.id.user_signin_zcxy);
		WebViewActivity page = next(screen, WebViewActivity.class);
		assertEquals("注册相关协议", text(page, R.id.title));
		// The agreement link opens a WebViewActivity on the URL held in Const.
		assertEquals(Const.getRegisterProtocol, url(page));
	}

	@Test
	public void backClosesTheLoginScreenOnEitherTab() throws Exception {
		UserLogin screen = loginScreen();
		((RadioGroup) screen.findViewById(R.id.group)).check(R.id.radio_signin);
		idleWhenQuiet();
		// Back on the sign-up tab still finishes the screen.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
		UserLogin login = loginScreen();
		click(login, R.id.login_forget_password);
		ResetPassword screen = next(login, ResetPassword.class);
		idleWhenQuiet();
		type(screen, R.id.reset_username, "13800000002");
		click(screen, R.id.tv_validate);
		waitFor(() -> Store.find("sms_codes", "mobile", "13800000002") != null);
		type(screen, R.id.reset_validate_num, "x" + code("13800000002"));
		type(screen, R.id.reset_new_password, "newpass1");
		click(screen, R.id.btn_commit);
		waitForToast("验证码错误");
		// A wrong code leaves the seeded password untouched.
		assertEquals("654321", Store.find("users", "uid", "2").getString("password"));

		type(screen, R.id.reset_validate_num, code("13800000002"));
		click(screen, R.id.btn_commit);
		waitForToast("密码重置成功");
		assertEquals("newpass1", Store.find("users", "uid", "2").getString("password"));
		// A successful reset also stores the phone number under mobile.
		assertEquals("13800000002", MySharedData.sharedata_ReadString(context, "mobile"));
	}

	@Test
	public void storedCredentialsLogInSilentlyOrSendToLogin() throws Exception {
		MySharedData.sharedata_WriteString(context, "username", "13800000001");
		MySharedData.sharedata_WriteString(context, "password", "123456");
		myTab();
		// Opening the tab with stored credentials logs in without any screen and sets the flag.
		waitFor(() -> LoginFm.isLoginOne);
		assertEquals("1", MySharedData.sharedata_ReadString(context, "user_id"));

		// Cleared so the second MainActivity tries the silent login again, now with a stale
		// password.
		LoginFm.isLoginOne = false;
		MySharedData.sharedata_WriteString(context, "password", "oldpass");
		MainActivity main = myTab().get();
		waitForToast("登录密码已过期，请重新登录");
		// The failure toast is followed by a start of UserLogin.
		assertEquals(UserLogin.class.getName(), nextClass(main));
	}

	private UserLogin loginScreen() {
		UserLogin screen = Robolectric.buildActivity(UserLogin.class).setup().get();
		idleWhenQuiet();
		return screen;
	}

	/**
	 * Builds MainActivity through its full start-up and selects the radio_myzz tab; returns the
	 * controller so callers can also drive its lifecycle.
	 */
	static ActivityController<MainActivity> myTab() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		((RadioGroup) main.get().findViewById(R.id.main_radio)).check(R.id.radio_myzz);
		idleWhenQuiet();
		return main;
	}

	/**
	 * Throws NullPointerException if no code row exists yet, so callers wait for the row first.
	 */
	static String code(String mobile) throws Exception {
		return Store.find("sms_codes", "mobile", mobile).getString("code");
	}

	static String nextClass(Activity from) {
		// getNextStartedActivity removes the intent it returns, so a second call sees the next
		// one.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static String url(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
	}

	static void waitForToast(String text) throws Exception {
		// Polls until the latest toast reads exactly text.
		waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	/**
	 * Sets the text directly; no key events or focus changes happen.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
