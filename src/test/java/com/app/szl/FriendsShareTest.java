/*
 * Tests the referral screens reached from the my tab. These are the partner and network lists, a
 * person's chain of referrers, the promo-code share board, the QR code on the share screen and the
 * two paged lists of the wallet's share detail. Rows are read through the list adapters rather
 * than the visible children, so views, rows, row and header see every position, headers included.
 * pull plays a drag at a list's top or end, and elevenReferrals adds users to the Store so paging
 * has a second page.
 */
package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.user.MyFriendInfoActivity;
import com.app.szl.activity.user.MyFriendsActivity;
import com.app.szl.activity.user.MyFriendsDetailActivity;
import com.app.szl.activity.user.MyShareDetailActivity;
import com.app.szl.activity.user.MyTFriendDetailActivity;
import com.app.szl.activity.user.MyWalletActivity;
import com.app.szl.activity.user.UserShareActivity;
import com.app.utils.MySharedData;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/**
 * Tests reach each screen from the my tab through tapOnMyTab, except the share-detail paging test,
 * which opens its screen directly.
 */
public class FriendsShareTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Logs user 1 in, opens the "my" tab and taps the view with the given id there. */
	private MainActivity tapOnMyTab(int id) throws Exception {
		// Writing user_id before the tab opens logs user 1 in for it.
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		MainActivity main = AccountTest.myTab().get();
		// The tab stores shareCode and nickname once its user data arrives. Waiting for both makes
		// sure the user is loaded before any entry is tapped.
		waitFor(() -> MySharedData.sharedata_ReadString(context, "shareCode").length() > 0
				&& MySharedData.sharedata_ReadString(context, "nickname").length() > 0);
		click(main.findViewById(id));
		return main;
	}

	private MyFriendsActivity openFriends() throws Exception {
		// ll_my_aqzx opens the friends screen. Its rows arrive later, so the helper waits for at
		// least one name.
		MyFriendsActivity friends = next(tapOnMyTab(R.id.ll_my_aqzx), MyFriendsActivity.class);
		waitFor(() -> rows(friends, R.id.my_friends_plv, R.id.friend_name).size() > 0);
		return friends;
	}

	/** The views a pull list's adapter makes for its rows (as the user scrolls through them). */
	private static List<View> views(Activity activity, int listId) {
		// getView with a null convertView builds a fresh view for each position, so rows beyond
		// the screen are included. An adapter not yet set gives an empty list.
		ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		List<View> views = new ArrayList<View>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			views.add(adapter.getView(i, null, list));
		return views;
	}

	/** The texts of the view with id textId in each row that has one. */
	private static List<String> rows(Activity activity, int listId, int textId) {
		List<String> texts = new ArrayList<String>();
		// Views without textId, such as the list headers, are skipped.
		for (View row : views(activity, listId))
			if (row.findViewById(textId) != null)
				texts.add(((TextView) row.findViewById(textId)).getText().toString());
		return texts;
	}

	/**
	 * Returns the first row whose textId view shows exactly text; otherwise it throws an
	 * AssertionError naming the text.
	 */
	private static View row(Activity activity, int listId, int textId, String text) {
		for (View row : views(activity, listId))
			if (row.findViewById(textId) != null
					&& text.equals(((TextView) row.findViewById(textId)).getText().toString()))
				return row;
		throw new AssertionError("no row " + text);
	}

	/**
	 * Headers come through the adapter like rows, so the first view holding viewId is returned
	 * from whichever row has it.
	 */
	private static View header(Activity activity, int listId, int viewId) {
		for (View row : views(activity, listId))
			if (row.findViewById(viewId) != null)
				return row.findViewById(viewId);
		throw new AssertionError("no header");
	}

	/** Scrolls to the end (or the top) of a pull list and pulls it. */
	static void pull(PullToRefreshBase<ListView> plv, boolean down) {
		// Twenty scrolls of 500 pixels move to the top (negative) or the end (positive). A down at
		// y 200 and an up at y 400 then drag downwards for a refresh, while an up at y 0 drags
		// upwards to load more. Both events share one time stamp, with no move event between them.
		ListView list = plv.getRefreshableView();
		for (int i = 0; i < 20; i++)
			list.scrollListBy(down ? -500 : 500);
		long t = SystemClock.uptimeMillis();
		plv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		plv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, down ? 400 : 0, 0));
	}

	private static String shareBoardTitle() {
		// Returns an empty string when no dialog has been shown or the latest one is closed, so
		// waitFor can poll on its length.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? "" : shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void partnersTabListsTheUsersReferredWithCounts() throws Exception {
		// The seed gives user 1 two partners and three people in the network, counted in the
		// headers, and the promo code 000001.
		MyFriendsActivity friends = openFriends();
		assertEquals("[小红, 小刚]", rows(friends, R.id.my_friends_plv, R.id.friend_name).toString());
		assertEquals("我的推广码000001",
				((TextView) header(friends, R.id.my_friends_plv, R.id.my_tgm)).getText().toString());
		assertEquals("合伙人（2）",
				((TextView) header(friends, R.id.my_friends_plv, R.id.my_friends_one_tv)).getText().toString());
		assertEquals("人脉（3）",
				((TextView) header(friends, R.id.my_friends_plv, R.id.my_friends_two_tv)).getText().toString());
	}

	@Test
	public void networkTabListsTheirReferralsAndARowShowsTheReferrerChain() throws Exception {
		MyFriendsActivity friends = openFriends();
		// Tapping the network header replaces the list's rows, which load anew, so the wait is for
		// exactly three names.
		header(friends, R.id.my_friends_plv, R.id.my_friends_two_tv).performClick();
		waitFor(() -> rows(friends, R.id.my_friends_plv, R.id.friend_name).size() == 3);
		assertEquals("[李丽, 小强, 小芳]", rows(friends, R.id.my_friends_plv, R.id.friend_name).toString());
		View row = row(friends, R.id.my_friends_plv, R.id.friend_name, "小芳");
		// Network rows hide the button that opens a partner's own network.
		assertEquals(View.GONE, row.findViewById(R.id.friend_zkrm).getVisibility());
		row.performClick();
		MyTFriendDetailActivity detail = next(friends, MyTFriendDetailActivity.class);
		waitFor(() -> text(detail, R.id.friend_detail_name1).length() > 0);
		// The detail loads its names later. Its three names give the chain from the top referrer
		// through the partner to the person.
		assertEquals("小明 → 小刚 → 小芳", text(detail, R.id.friend_detail_name) + " → "
				+ text(detail, R.id.friend_detail_name1) + " → " + text(detail, R.id.friend_detail_name2));
		assertEquals("13800000006", text(detail, R.id.friend_lxfs));
	}

	@Test
	public void aPartnersNetworkListsItsReferrals() throws Exception {
		MyFriendsActivity friends = openFriends();
		// friend_zkrm on a partner row opens that partner's network.
		row(friends, R.id.my_friends_plv, R.id.friend_name, "小红").findViewById(R.id.friend_zkrm).performClick();
		MyFriendsDetailActivity detail = next(friends, MyFriendsDetailActivity.class);
		waitFor(() -> rows(detail, R.id.my_friends_detail_plv, R.id.friend_name).size() > 0);
		assertEquals("[李丽, 小强]", rows(detail, R.id.my_friends_detail_plv, R.id.friend_name).toString());
		assertEquals("小红", ((TextView) header(detail, R.id.my_friends_detail_plv, R.id.friend_detail_name1)).getText()
				.toString());
		// The header names the partner and whose network the list belongs to.
		assertEquals("小明的人脉", ((TextView) header(detail, R.id.my_friends_detail_plv, R.id.friend_detail_dprm))
				.getText().toString());

		row(detail, R.id.my_friends_detail_plv, R.id.friend_name, "李丽").performClick();
		MyTFriendDetailActivity contact = next(detail, MyTFriendDetailActivity.class);
		waitFor(() -> text(contact, R.id.friend_detail_name1).length() > 0);
		assertEquals("小明 → 小红 → 李丽", text(contact, R.id.friend_detail_name) + " → "
				+ text(contact, R.id.friend_detail_name1) + " → " + text(contact, R.id.friend_detail_name2));
	}

	@Test
	public void aPartnersRowShowsItsDetails() throws Exception {
		MyFriendsActivity friends = openFriends();
		// Tapping the row itself opens the partner's info. It is asserted with no wait, so its
		// fields are filled when the screen is created.
		row(friends, R.id.my_friends_plv, R.id.friend_name, "小红").performClick();
		MyFriendInfoActivity info = next(friends, MyFriendInfoActivity.class);
		assertEquals("小红", text(info, R.id.friend_name));
		assertEquals("13800000002", text(info, R.id.friend_lxfs));
		assertEquals("000002", text(info, R.id.friend_hyxm));
		// Only the date part of the registration time is checked.
		assertTrue(text(info, R.id.friend_zcsj).startsWith("注册时间：2017-07-15"));
		assertEquals("未完成", text(info, R.id.friend_sd));
		assertEquals("0.00", text(info, R.id.friend_gxyj));
	}

	@Test
	public void thePromoCodeIsSharedFromEitherListHeader() throws Exception {
		// The share URL is the promo code appended to the test server's domain.
		String url = shopserver.ShopServer.domain() + "mobile/share.php?code=000001";
		MyFriendsActivity friends = openFriends();
		header(friends, R.id.my_friends_plv, R.id.my_tgm).performClick();
		waitFor(() -> shareBoardTitle().length() > 0);
		assertTrue(shareBoardTitle(), shareBoardTitle().contains("推广码000001") && shareBoardTitle().contains(url));
		// The board is dismissed so the next shareBoardTitle call cannot read it.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		row(friends, R.id.my_friends_plv, R.id.friend_name, "小刚").findViewById(R.id.friend_zkrm).performClick();
		MyFriendsDetailActivity detail = next(friends, MyFriendsDetailActivity.class);
		waitFor(() -> rows(detail, R.id.my_friends_detail_plv, R.id.friend_name).size() > 0);
		header(detail, R.id.my_friends_detail_plv, R.id.friend_detail_tgm).performClick();
		// Waiting on a toast as well ends the wait if the share is refused. That toast's text then
		// becomes the failure message.
		waitFor(() -> shareBoardTitle().length() > 0 || ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(), shareBoardTitle().contains(url));
	}

	@Test
	public void theShareScreenShowsTheShareUrlAsQrCodeAndSharesIt() throws Exception {
		String url = shopserver.ShopServer.domain() + "mobile/share.php?code=000001";
		UserShareActivity share = next(tapOnMyTab(R.id.ll_my_share), UserShareActivity.class);
		waitFor(() -> text(share, R.id.share_onestep).length() > 0);
		// Copies the QR image's pixels into ARGB ints, which RGBLuminanceSource turns into the
		// luminance ZXing decodes. The decoded text must equal the share URL.
		Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.my_share_iv)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
		assertEquals("第二步：好友注册时填写推广码000001", text(share, R.id.share_twostep));

		// share_tv opens the same board with the URL, and the title bar carries a share button
		// too.
		share.findViewById(R.id.share_tv).performClick();
		assertTrue(shareBoardTitle(), shareBoardTitle().contains(url));
		assertNotNull("the title bar's share button shows", findByText(share.findViewById(R.id.ll_right), "分享"));
	}

	@Test
	public void shareDetailFromTheWalletListsPartnersAndNetwork() throws Exception {
		// ll_my_wdqb opens the wallet, whose my_wallet_tgxq entry opens the share detail with its
		// two fragment pages.
		MyWalletActivity wallet = next(tapOnMyTab(R.id.ll_my_wdqb), MyWalletActivity.class);
		wallet.findViewById(R.id.my_wallet_tgxq).performClick();
		MyShareDetailActivity detail = next(wallet, MyShareDetailActivity.class);
		waitFor(() -> fragmentRows(detail, 0).size() > 0 && fragmentRows(detail, 1).size() > 0);
		// Page 0 lists partners and page 1 the network. Each shows a mobile masked to its first
		// three and last four digits.
		assertEquals("[138****0002, 138****0003]", fragmentRows(detail, 0).toString());
		assertEquals("[138****0004, 138****0005, 138****0006]", fragmentRows(detail, 1).toString());
	}

	/** Adds eleven users referred by parent, uids from first on: with the seed, two pages of ten. */
	private static void elevenReferrals(String parent, int first) throws Exception {
		// Each mobile is a fixed prefix followed by the uid, so uid 20 shows masked as
		// 139****0020.
		for (int i = first; i < first + 11; i++)
			Store.insert("users", new JSONObject().put("uid", "" + i).put("mobile", "139000000" + i)
					.put("nickname", "友" + i).put("parent_uid", parent).put("addtime", "1600000000"));
	}

	@Test
	public void pullingUpLoadsTheNextPageUntilTheLast() throws Exception {
		// User 1 now has 2 + 11 = 13 partners. The first page shows 10, and pulling up adds the
		// last 3, ending with 友20 (uids 10 to 20).
		elevenReferrals("1", 10);
		MyFriendsActivity friends = openFriends();
		PullToRefreshListView plv = (PullToRefreshListView) friends.findViewById(R.id.my_friends_plv);
		assertEquals(10, rows(friends, R.id.my_friends_plv, R.id.friend_name).size());
		pull(plv, false);
		waitFor(() -> rows(friends, R.id.my_friends_plv, R.id.friend_name).size() == 13);
		assertEquals("友20", rows(friends, R.id.my_friends_plv, R.id.friend_name).get(12));
		// Pulling up again finds no more rows and shows a toast. Pulling down reloads the first
		// page alone, back to 10 rows.
		pull(plv, false);
		assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());
		pull(plv, true);
		waitFor(() -> rows(friends, R.id.my_friends_plv, R.id.friend_name).size() == 10);
	}

	@Test
	public void shareDetailPagesLoadTheirNextPagesToo() throws Exception {
		elevenReferrals("1", 10);
		// Uid 2's referrals join the network page, which holds 3 seeded + 11 = 14 rows after its
		// next page. The partner page reaches 13, as in the test above.
		elevenReferrals("2", 30);
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		MyShareDetailActivity detail = Robolectric.buildActivity(MyShareDetailActivity.class).setup().get();
		waitFor(() -> fragmentRows(detail, 0).size() == 10 && fragmentRows(detail, 1).size() == 10);
		for (int page = 0; page < 2; page++) {
			pull((PullToRefreshListView) fragment(detail, page).findViewById(R.id.my_share_listview), false);
			// The lambda needs an effectively final copy of the loop index.
			final int p = page;
			waitFor(() -> fragmentRows(detail, p).size() > 10);
		}
		assertEquals(13, fragmentRows(detail, 0).size());
		assertEquals("139****0020", fragmentRows(detail, 0).get(12));
		assertEquals(14, fragmentRows(detail, 1).size());
		// Loading more keeps the earlier rows, so the first seeded partner still leads the list.
		assertEquals("138****0002", fragmentRows(detail, 0).get(0));
	}

	private static View fragment(MyShareDetailActivity detail, int page) {
		// Picks a page's fragment by its simple class name, and only once its view exists; before
		// that null is returned.
		for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments())
			if (f.getView() != null && f.getClass().getSimpleName().equals(page == 0 ? "ShareOneFragment"
					: "ShareTwoFragment"))
				return f.getView();
		return null;
	}

	/** The masked mobiles a share-detail page lists. */
	private static List<String> fragmentRows(MyShareDetailActivity detail, int page) {
		List<String> texts = new ArrayList<String>();
		View root = fragment(detail, page);
		// A page not yet created yields no rows, so the callers' waits keep polling.
		if (root == null)
			return texts;
		ListView list = ((PullToRefreshListView) root.findViewById(R.id.my_share_listview)).getRefreshableView();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.share_user_mobile) != null)
				texts.add(((TextView) row.findViewById(R.id.share_user_mobile)).getText().toString());
		}
		return texts;
	}
}
