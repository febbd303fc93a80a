/*
 * Drives the native goods detail screen, the older web-backed detail screen and the reviews screen
 * through Robolectric against a local Store that plays the shop server, and checks what the
 * screens show and the rows the server writes. Each test builds its screen with open, older or
 * reviews, which block until the asynchronous first load has filled something in. It then taps
 * views with click or popup and waits with waitFor for toasts or list sizes, because server
 * replies arrive off the main thread. Logging in is only a stored user_id of 1, so every
 * collection and cart check filters Store rows by uid 1.
 */
package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.goods.EvaluateActivity;
import com.app.szl.activity.goods.GoodDetail;
import com.app.szl.activity.goods.GoodsDetailActivity;
import com.app.szl.activity.goods.SettleAccountsActivity;
import com.app.szl.activity.goods.ShopCartActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.szl.constant.Const;
import com.app.utils.MySharedData;
import com.app.view.choosepicture.activity.LookImageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Store;

/** The goods detail screens (the native one and the older web one), the reviews screen and a review image. */
public class GoodsDetailTest extends AppTestBase {

	@Test
	public void detailShowsTheServersGoodsStoreAttributesReviewsAndDescription() throws Exception {
		GoodsDetailActivity a = open("101");
		// open only waits for the name, and the review summary is filled in separately, so the
		// test waits for that text before reading any field.
		waitFor(() -> text(a, R.id.goods_hp_num).contains("好评率"));
		assertEquals("￥198.00", text(a, R.id.goods_detail_jg));
		assertEquals("库存：50", text(a, R.id.goods_detail_kc));
		assertEquals("母婴旗舰店", text(a, R.id.goods_dp_name));
		assertNotNull(findByText(a.findViewById(R.id.goods_detail_mlv), "新西兰"));
		// 75% is 9 good reviews out of 12, the same counts the reviews screen shows on its tabs.
		assertEquals("12条评价，好评率75%", text(a, R.id.goods_hp_num));
		ListView reviews = a.findViewById(R.id.goods_detail_mlv_pj);
		// Only three reviews appear on the detail page although the goods has 12.
		assertEquals(3, reviews.getAdapter().getCount());
		assertNotNull(findByText(reviews, "一直在这家买，放心。"));
		// The description is a web page keyed by the goods id, so the WebView's last loaded URL is
		// checked rather than its content.
		assertEquals(Const.UrlGetGoodsJj + "itemid=101", shadowOf((WebView) a.findViewById(R.id.goods_detail_wb)).getLastLoadedUrl());

		// The store's contact button starts a dial intent whose tel: URI carries the store number.
		click(a, R.id.goods_dp_xx);
		assertEquals("tel:4008001001", shadowOf(a).getNextStartedActivity().getData().toString());
	}

	@Test
	public void favouriteOnThenOff() throws Exception {
		login();
		GoodsDetailActivity a = open("101");
		// The same button adds and then removes the favourite; each step waits for its toast
		// because the server call returns asynchronously.
		click(a, R.id.goods_detail_collecte);
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("101", Store.filter("collections", "uid", "1").get(0).getString("goods_id"));

		click(a, R.id.goods_detail_collecte);
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Store.filter("collections", "uid", "1").isEmpty());
	}

	@Test
	public void chosenSpecGoesIntoTheUsersCart() throws Exception {
		login();
		GoodsDetailActivity a = open("101");
		// Adding to the cart first opens a spec popup; choosing an option updates the spec label
		// on the page before the popup's add button sends the request.
		click(a, R.id.goods_detail_add_shopping);
		findByText(popup(R.id.ppw_goods_productspc), "盒装").performClick();
		assertEquals("盒装", text(a, R.id.goods_detail_sx));
		popup(R.id.ppw_goods_gwc).performClick();
		waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

		// Exactly one cart line for user 1 shows that the add wrote a single row, with quantity 1
		// and the chosen spec.
		List<JSONObject> lines = Store.filter("carts", "uid", "1");
		assertEquals(1, lines.size());
		assertEquals("101", lines.get(0).getString("goods_id"));
		assertEquals("10102", lines.get(0).getString("spec"));
		assertEquals(1, lines.get(0).getInt("num"));
	}

	@Test
	public void buyNowOpensCheckoutWithTheChosenGoods() throws Exception {
		login();
		GoodsDetailActivity a = open("203");
		// Buy now uses the same spec popup, but its buy button leads to checkout instead of the
		// cart.
		click(a, R.id.goods_detail_buy);
		findByText(popup(R.id.ppw_goods_productspc), "深度烘焙").performClick();
		popup(R.id.ppw_goods_ljgm).performClick();

		SettleAccountsActivity s = next(a, SettleAccountsActivity.class);
		assertEquals("挂耳咖啡 10包", text(s, R.id.settle_accounts_goods_name));
		assertEquals("深度烘焙", text(s, R.id.settle_accounts_goods_style));
		// The payable 59.00 includes the 10.00 carriage shown above it.
		assertEquals("￥10.00", text(s, R.id.settle_accounts_goods_yf));
		assertEquals("59.00", text(s, R.id.tv_pay_accounts));
	}

	@Test
	public void reviewsCustomerServiceAndHome() throws Exception {
		login();
		// A category results screen is opened first so the home button can be shown to close
		// screens beneath the detail page as well.
		Bundle b = new Bundle();
		b.putInt("CRA_STATUS", 3);
		Activity results = Robolectric.buildActivity(CategoryResultActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CategoryResultActivity.class).putExtra("bundle", b)).setup().get();
		GoodsDetailActivity a = open("101");
		waitFor(() -> text(a, R.id.goods_hp_num).contains("好评率"));

		click(a, R.id.tv_spxq_pj_rl);
		Intent reviews = shadowOf(a).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), reviews.getComponent().getClassName());
		assertEquals("101", reviews.getStringExtra("GoodsId"));

		click(a, R.id.goods_detail_kf);
		// Customer service opens a message screen whose content says online service is
		// unavailable.
		assertTrue(text(next(a, ServiceMessageActivity.class), android.R.id.content).contains("在线客服暂不可用"));

		click(a, R.id.goods_detail_gohome);
		// Home finishes both the detail page and the results screen opened before it.
		assertTrue(a.isFinishing());
		assertTrue(results.isFinishing());
	}

	@Test
	public void loginGateStockAndServerRefusals() throws Exception {
		GoodsDetailActivity a = open("101");
		// Without a login, each of these four buttons opens the login screen instead of acting,
		// and nothing reaches the collection or cart tables.
		for (int id : new int[] { R.id.goods_detail_collecte, R.id.goods_detail_add_shopping, R.id.goods_detail_buy, R.id.goods_detail_kf }) {
			click(a, id);
			assertEquals(UserLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(Store.table("collections").isEmpty() && Store.table("carts").isEmpty());

		// 无货、无评价的商品
		login();
		// Goods 102 has no stock and no reviews: the empty review list gives a toast, and buy now
		// stops at a stock toast without starting checkout.
		GoodsDetailActivity none = open("102");
		waitFor(() -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()));
		click(none, R.id.goods_detail_buy);
		popup(R.id.ppw_goods_ljgm).performClick();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(none).getNextStartedActivity());

		// 库存 3 件：第 4 件被服务器拒绝
		GoodsDetailActivity few = open("104");
		click(few, R.id.goods_detail_add_shopping);
		// Each add clears the last toast first so waitFor sees the reply to this tap and not the
		// one before; with stock 3 the fourth add is refused.
		for (int i = 1; i <= 4; i++) {
			ShadowToast.reset();
			popup(R.id.ppw_goods_gwc).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		}
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		// The refused add leaves the single cart line at quantity 3.
		assertEquals(3, Store.filter("carts", "uid", "1").get(0).getInt("num"));
	}

	@Test
	public void reviewTabsListOnlyTheirReviews() throws Exception {
		EvaluateActivity a = reviews("101");
		// Tab labels carry the totals, 12 in all, 2 bad and 9 good, while the all tab lists a
		// first page of 10.
		assertEquals("全部（12）", text(a, R.id.eva_qb_tv));
		assertEquals("差评（2）", text(a, R.id.eva_cp_tv));
		assertEquals("好评（9）", text(a, R.id.eva_hp_tv));
		assertEquals(10, rows(a));

		click(a, R.id.eva_cp_tv);
		// Switching tabs reloads the list with only that tab's reviews.
		waitFor(() -> rows(a) == 2);
		View list = a.findViewById(R.id.evaluate_list_plv);
		assertNotNull(findByText(list, "等了一周才到货，太慢了。"));
		assertNotNull(findByText(list, "罐子有点瘪，客服处理得还行。"));
		click(a, R.id.eva_hp_tv);
		waitFor(() -> rows(a) == 9);

		// 没有差评的商品：提示并收起列表
		EvaluateActivity b = reviews("103");
		click(b, R.id.eva_cp_tv);
		waitFor(() -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, b.findViewById(R.id.evaluate_list_plv).getVisibility());
	}

	@Test
	public void pullingUpLoadsTheNextPageUntilTheLast() throws Exception {
		// A very tall screen lets the list lay out every row as a child view, which findByText and
		// getChildAt need.
		RuntimeEnvironment.setQualifiers("+h3000dp");
		EvaluateActivity a = reviews("101");
		assertEquals(10, rows(a));
		pullUp(a);
		// The second page holds the last 2 reviews, 10 + 2 = 12; a further pull finds nothing and
		// shows a no-data toast.
		waitFor(() -> rows(a) == 12);
		assertNotNull(findByText(a.findViewById(R.id.evaluate_list_plv), "宝宝很爱喝，不上火，会回购。"));
		pullUp(a);
		assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());

		// 换一栏从第一页重新开始
		click(a, R.id.eva_cp_tv);
		waitFor(() -> rows(a) == 2);
		click(a, R.id.eva_qb_tv);
		waitFor(() -> rows(a) == 10);
		pullUp(a);
		waitFor(() -> rows(a) == 12);
	}

	@Test
	public void reviewImageOpensLarge() throws Exception {
		RuntimeEnvironment.setQualifiers("+h3000dp");
		EvaluateActivity a = reviews("103");
		// The review text sits directly in its row, so its parent is the row that holds the image
		// grid.
		View row = (View) findByText(a.findViewById(R.id.evaluate_list_plv), "很薄很透气，夏天用正好。").getParent();
		GridView images = row.findViewById(R.id.goods_eval_gv);
		// Tapping the first image passes its relative path to the image viewer, whose back button
		// then finishes it.
		images.performItemClick(images.getChildAt(0), 0, 0);

		LookImageActivity look = next(a, LookImageActivity.class);
		assertEquals("images/evaluate/5.png", look.getIntent().getStringExtra("url"));
		assertEquals("详情", text(look, R.id.title));
		click(look, R.id.ll_left);
		assertTrue(look.isFinishing());
	}

	@Test
	public void olderDetailShowsPageCartCountShareAndLinks() throws Exception {
		login();
		// A cart row for another goods is inserted directly, so the older page's cart badge shows
		// its quantity 2.
		Store.insert("carts", new JSONObject().put("id", "9001").put("uid", "1").put("goods_id", "103").put("num", 2).put("spec", ""));
		GoodDetail a = older("201");
		assertEquals("2", text(a, R.id.gdetail_tv_cartnum));
		WebView web = a.findViewById(R.id.web);
		// The older page loads its content from a URL ending in goods id 201.
		assertEquals(Const.GoodDetailUrl + "201", shadowOf(web).getLastLoadedUrl());

		// The share button opens a dialog whose title carries the goods name and the share URL for
		// this id.
		click(a, R.id.ll_right);
		String shared = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
		assertTrue(shared.contains("坚果礼盒 750g") && shared.contains(Const.GoodDetailUrl1 + "201"));

		click(a, R.id.shopcart);
		assertEquals(ShopCartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The page's WebViewClient takes over the brand link, returns true and starts the results
		// screen with brand 3 and status 1.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.store.example/apps/brands.php?b_id=3"));
		Bundle brand = shadowOf(a).getNextStartedActivity().getBundleExtra("bundle");
		assertEquals("3", brand.getString("brandId"));
		assertEquals(1, brand.getInt("CRA_STATUS"));
	}

	@Test
	public void olderDetailFavouritesEachGoodsOnItsOwn() throws Exception {
		login();
		GoodDetail a = older("201");
		// The favourite label switches once the server confirms; each detail page tracks only its
		// own goods.
		click(a, R.id.collection);
		waitFor(() -> "已收藏".equals(text(a, R.id.collection)));

		GoodDetail b = older("202");
		click(b, R.id.collection);
		waitFor(() -> "已收藏".equals(text(b, R.id.collection)));
		// Two favourites exist after both pages; unfavouriting 202 leaves only the row for 201.
		assertEquals(2, Store.filter("collections", "uid", "1").size());
		click(b, R.id.collection);
		waitFor(() -> "收藏".equals(text(b, R.id.collection)));
		assertEquals("201", Store.filter("collections", "uid", "1").get(0).getString("goods_id"));
	}

	@Test
	public void olderDetailAddsToCart() throws Exception {
		login();
		GoodDetail a = older("201");
		// The cart badge reads 1 after a single add.
		click(a, R.id.btn_add_to_shopcart);
		waitFor(() -> "1".equals(text(a, R.id.gdetail_tv_cartnum)));
		assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Store.filter("carts", "uid", "1").get(0).getInt("num"));
	}

	@Test
	public void olderDetailBuysTheChosenQuantity() throws Exception {
		login();
		GoodDetail a = older("201");
		click(a, R.id.btn_buy);
		// Minus at the starting quantity leaves it at 1, and plus then raises it to 2.
		popup(R.id.btn_cartsub).performClick();
		assertEquals("1", ((TextView) popup(R.id.tv_add_cartnum)).getText().toString());
		popup(R.id.btn_cartadd).performClick();
		assertEquals("2", ((TextView) popup(R.id.tv_add_cartnum)).getText().toString());
		click(popup(R.id.btn_add_or_pay_bottom));

		SettleAccountsActivity s = next(a, SettleAccountsActivity.class);
		assertEquals("坚果礼盒 750g", text(s, R.id.settle_accounts_goods_name));
		assertEquals("￥69.00", text(s, R.id.settle_accounts_goods_price));
		assertEquals("￥10.00", text(s, R.id.settle_accounts_goods_yf));
		assertEquals("79.00", text(s, R.id.tv_pay_accounts));
		// Buying also writes a cart line with the chosen quantity 2, which can land after checkout
		// opens, hence the wait.
		waitFor(() -> !Store.filter("carts", "uid", "1").isEmpty());
		assertEquals(2, Store.filter("carts", "uid", "1").get(0).getInt("num"));
	}

	@Test
	public void olderDetailLoginGateAndRefusalLeaveOtherGoodsBuyable() throws Exception {
		GoodDetail a = older("201");
		// Every one of these four, the cart button included, opens login when no user is stored.
		for (int id : new int[] { R.id.collection, R.id.btn_add_to_shopcart, R.id.btn_buy, R.id.shopcart }) {
			click(a, id);
			assertEquals(UserLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}

		login();
		GoodDetail few = older("104");
		// As on the native page, four adds to goods 104 with stock 3 end with the fourth refused
		// and the quantity at 3.
		for (int i = 1; i <= 4; i++) {
			ShadowToast.reset();
			click(few, R.id.btn_add_to_shopcart);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		}
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals(3, Store.filter("carts", "uid", "1").get(0).getInt("num"));

		// The refusal on one goods does not block another: checkout still opens for 201.
		GoodDetail other = older("201");
		click(other, R.id.btn_buy);
		click(popup(R.id.btn_add_or_pay_bottom));
		next(other, SettleAccountsActivity.class);
	}

	/**
	 * Logging in is only the stored user_id that the screens read from shared preferences.
	 */
	private static void login() {
		MySharedData.sharedata_WriteString(RuntimeEnvironment.getApplication(), "user_id", "1");
	}

	private static GoodsDetailActivity open(String id) throws Exception {
		// Builds the native detail screen for a goods id and returns once the name field is
		// non-empty, the sign that the first server reply has been applied.
		GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id)).setup().get();
		waitFor(() -> text(a, R.id.goods_detail_name).length() > 0);
		return a;
	}

	private static GoodDetail older(String id) throws Exception {
		// The older screen shows a dialog while loading, so this returns once the latest dialog is
		// no longer showing.
		GoodDetail a = Robolectric.buildActivity(GoodDetail.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodDetail.class).putExtra("id", id)).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	private static EvaluateActivity reviews(String id) throws Exception {
		// Returns once the first page of reviews is in the list.
		EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("GoodsId", id)).setup().get();
		waitFor(() -> rows(a) > 0);
		return a;
	}

	/** Review rows in the list (without the pull labels). */
	private static int rows(EvaluateActivity a) {
		// Before the first load the list has no adapter, which counts as 0; after it the
		// HeaderViewListAdapter is unwrapped so only reviews are counted.
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.evaluate_list_plv)).getRefreshableView();
		return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** A pull up at the end of the list. */
	private static void pullUp(EvaluateActivity a) {
		// Delegates to the pull helper shared with the category search tests.
		CategorySearchTest.pullUp((PullToRefreshListView) a.findViewById(R.id.evaluate_list_plv));
	}

	/** The text of a TextView, or of the first child of a layout that holds one. */
	public static String text(Activity a, int id) {
		// When the id names a layout, its first child must be a TextView or the cast fails.
		View v = a.findViewById(id);
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		return ((TextView) ((android.view.ViewGroup) v).getChildAt(0)).getText().toString();
	}

	/** The view with that id in the newest popup window. */
	static View popup(int id) {
		View found = null;
		// Every window root is searched and a later match replaces an earlier one, so when several
		// windows hold the id the root listed last wins; null if none has it.
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View v = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
			found = v != null ? v : found;
		}
		return found;
	}
}
