/*
 * Robolectric tests of the two cart screens: the cart tab inside MainActivity and the per-store
 * ShopCartActivity. Each test puts cart lines for user 1 into the server's "carts" table with
 * cartLine, opens a screen, and waits for the background request to fill the list. It then clicks
 * ticks, the select-all control, edit, plus, minus and delete. It checks three things: the totals
 * drawn on screen, the cart badge on the tab bar, and the numbers the server holds, which
 * serverNum reads back. Both screens share the list id, so list and row serve both.
 */
package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.szl.activity.goods.GoodDetail;
import com.app.szl.activity.goods.ShopCartActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.user.UserLogin;
import com.app.utils.MySharedData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The cart tab (ShopCartFm) and the older per-store cart (ShopCartActivity). */
public class CartTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The line always belongs to user 1 and has an empty spec, so it shows up only when the test
	 * logs in as "1".
	 */
	static void cartLine(String id, String goods, int num) throws Exception {
		Store.insert("carts", new JSONObject().put("id", id).put("uid", "1").put("goods_id", goods).put("num", num).put("spec", ""));
	}

	/**
	 * -1 stands for "no such line", which is how the delete tests prove a line left the server.
	 */
	static int serverNum(String id) throws Exception {
		JSONObject line = Store.find("carts", "id", id);
		return line == null ? -1 : line.getInt("num");
	}

	/** MainActivity on the cart tab, logged in as user 1 when login holds, its list filled. */
	static MainActivity openCartTab(boolean login, int rows) throws Exception {
		// Without login nothing is written, so a logged-out run depends on no user_id being stored
		// already.
		if (login)
			MySharedData.sharedata_WriteString(RuntimeEnvironment.getApplication(), "user_id", "1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_shopcart);
		// Checking the radio only queues the fragment switch, so the looper must run before the
		// cart list exists.
		idleWhenQuiet();
		ListView list = list(main);
		// The adapter counts two entries beyond the cart lines, so 2 lines means a count of 4.
		// Requiring more children than lines also waits for the rows to be laid out, since row()
		// reads laid-out children.
		if (rows > 0)
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 2 && list.getChildCount() > rows);
		return main;
	}

	/** The cart tab's own view (the home tab's title bar stays in the window, hidden). */
	static View cart(MainActivity main) {
		// Each tab's view sits under main_content, and the same ids can occur in more than one of
		// them. Searching only the child that holds the cart list keeps lookups such as the total
		// or the back text from hitting another tab.
		ViewGroup content = main.findViewById(R.id.main_content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i).findViewById(R.id.cart_pull_to_refresh_listview) != null)
				return content.getChildAt(i);
		return null;
	}

	static ListView list(android.app.Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.cart_pull_to_refresh_listview)).getRefreshableView();
	}

	/** The view of the list's row i (the header row comes first). */
	static View row(ListView list, int i) {
		return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	@Test
	public void cartTabListsTheServersLinesAndTotalsTheCheckedOnes() throws Exception {
		cartLine("11", "101", 2);
		cartLine("12", "104", 3);
		MainActivity main = openCartTab(true, 2);
		ListView list = list(main);
		// Row 1 is the second line (goods 104, quantity 3), so its count reads x3.
		assertEquals("婴儿奶粉 1段 800g", text(row(list, 0), R.id.shopping_item_tv_title));
		assertEquals("x3", text(row(list, 1), R.id.shopping_item_goods_num));
		assertNull("a top-level tab shows no back control", findByText(cart(main), "返回"));
		// The badge sums the quantities, 2 + 3 = 5. It is filled by a request of its own, hence
		// the wait.
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.cart_num).equals("5"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.cart_num).getVisibility());

		// nothing checked: nothing to pay
		assertEquals("结算(0)件", text(cart(main), R.id.shop_cart_js_ll));
		// With nothing ticked, the checkout control takes no clicks.
		assertFalse(main.findViewById(R.id.shop_cart_js_ll).isClickable());
		row(list, 0).findViewById(R.id.shop_cart_goods_select).performClick();
		assertEquals("￥396.00", text(cart(main), R.id.shop_cart_price_hj));
		assertEquals("结算(2)件", text(cart(main), R.id.shop_cart_js_ll));
		main.findViewById(R.id.shop_cart_qx_iv).performClick();
		assertEquals("￥651.00", text(cart(main), R.id.shop_cart_price_hj));
		assertEquals("结算(5)件", text(cart(main), R.id.shop_cart_js_ll));
		main.findViewById(R.id.shop_cart_qx_iv).performClick();
		assertEquals("￥0.00", text(cart(main), R.id.shop_cart_price_hj));
	}

	@Test
	public void aCartLongerThanTheScreenKeepsEachLinesTick() throws Exception {
		// Twelve lines are more than one screen holds, so the list recycles row views while
		// scrolling.
		String[] goods = { "101", "102", "103", "104", "201", "202", "203", "204", "301", "302", "303", "304" };
		for (int i = 0; i < goods.length; i++)
			cartLine(String.valueOf(20 + i), goods[i], 1);
		MainActivity main = openCartTab(true, 0);
		ListView list = list(main);
		// Rows are not required to be laid out here, because only part of them can be.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == goods.length + 2);
		assertTrue(list.getChildCount() < goods.length);
		while (list.getLastVisiblePosition() < goods.length) {
			list.scrollListBy(100);
			idleWhenQuiet();
		}
		main.findViewById(R.id.shop_cart_qx_iv).performClick();
		assertEquals("￥1025.40", text(cart(main), R.id.shop_cart_price_hj));
		// the last line (304, ￥39.00) alone leaves the total
		row(list, goods.length - 1).findViewById(R.id.shop_cart_goods_select).performClick();
		assertEquals("￥986.40", text(cart(main), R.id.shop_cart_price_hj));
		assertEquals("结算(11)件", text(cart(main), R.id.shop_cart_js_ll));
	}

	@Test
	public void goShoppingOpensLoginWhenLoggedOutAndTheHomeTabOtherwise() throws Exception {
		// Logged out, the empty view shows and the total bar is gone without any lines being
		// loaded.
		MainActivity main = openCartTab(false, 0);
		assertEquals(View.VISIBLE, cart(main).findViewById(R.id.ll_cart_null).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.shop_cart_hj_rl).getVisibility());
		click(main.findViewById(R.id.btn_go_shopping));
		assertEquals(UserLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// logged in with an empty cart: the server's empty list, and the home tab
		MainActivity main2 = openCartTab(true, 0);
		// The edit control hides once the server's empty list arrives, and the test waits on that
		// as its sign the request finished.
		waitFor(() -> cart(main2).findViewById(R.id.ll_right).getVisibility() == View.GONE);
		assertTrue(cart(main2).findViewById(R.id.ll_cart_null).isShown());
		click(main2.findViewById(R.id.btn_go_shopping));
		assertEquals(R.id.radio_home, ((RadioGroup) main2.findViewById(R.id.main_radio)).getCheckedRadioButtonId());
	}

	@Test
	public void editPlusAndMinusChangeTheServersCartWithinTheStock() throws Exception {
		// The line starts one below its stock of 3, so a single plus reaches the limit.
		cartLine("12", "104", 2); // stock 3
		MainActivity main = openCartTab(true, 1);
		ListView list = list(main);
		// Edit mode swaps each row's count label for the plus and minus controls and a delete
		// button.
		cart(main).findViewById(R.id.ll_right).performClick();
		assertEquals("完成", text(cart(main), R.id.tv_right));
		assertTrue(row(list, 0).findViewById(R.id.shoping_item_goods_num_ll).isShown());
		assertTrue(row(list, 0).findViewById(R.id.shop_cart_goods_delete).isShown());

		row(list, 0).findViewById(R.id.item_shoppingcart_num_add).performClick();
		// Plus sends the new number to the server and redraws the row only after the reply. That
		// is why the server already holds 3 when the row shows it, and the badge follows.
		waitFor(() -> text(row(list, 0), R.id.item_shoppingcart_num_edit).equals("3"));
		assertEquals(3, serverNum("12"));
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.cart_num).equals("3"));
		// at the stock + asks for no more; − goes down
		row(list, 0).findViewById(R.id.item_shoppingcart_num_add).performClick();
		// The plus at 3 must neither raise the number nor show a toast. The following minus then
		// proves the row went straight from 3 to 2.
		row(list, 0).findViewById(R.id.item_shoppingcart_num_cut).performClick();
		waitFor(() -> text(row(list, 0), R.id.item_shoppingcart_num_edit).equals("2"));
		assertEquals(2, serverNum("12"));
		assertNull(ShadowToast.getTextOfLatestToast());
		// Two minuses from 2 end at 1: the second one, at 1, changes nothing.
		row(list, 0).findViewById(R.id.item_shoppingcart_num_cut).performClick();
		row(list, 0).findViewById(R.id.item_shoppingcart_num_cut).performClick();
		waitFor(() -> text(row(list, 0), R.id.item_shoppingcart_num_edit).equals("1"));
		row(list, 0).findViewById(R.id.item_shoppingcart_num_cut).performClick();
		// No wait condition could tell that the last minus did nothing, so the test runs the
		// looper once the background queue is empty and then reads the server.
		idleWhenQuiet();
		assertEquals(1, serverNum("12"));

		cart(main).findViewById(R.id.ll_right).performClick();
		assertEquals("编辑", text(cart(main), R.id.tv_right));
		// Leaving edit mode shows the count label again, now x1.
		assertEquals("x1", text(row(list, 0), R.id.shopping_item_goods_num));
	}

	@Test
	public void deleteAsksFirstThenReloadsTheCart() throws Exception {
		cartLine("11", "101", 2);
		cartLine("12", "104", 3);
		MainActivity main = openCartTab(true, 2);
		ListView list = list(main);
		cart(main).findViewById(R.id.ll_right).performClick();

		row(list, 0).findViewById(R.id.shop_cart_goods_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除", shadowOf(confirm).getMessage().toString());
		// The negative button closes the confirm dialog and leaves both server lines in place.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(2, Store.filter("carts", "uid", "1").size());

		row(list, 0).findViewById(R.id.shop_cart_goods_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One line left gives an adapter count of 1 + 2 and three children. The title check makes
		// sure the list was redrawn, not just re-counted.
		waitFor(() -> list.getAdapter().getCount() == 1 + 2 && list.getChildCount() == 3
				&& text(row(list, 0), R.id.shopping_item_tv_title).equals("纸尿裤 M码 60片"));
		assertEquals(-1, serverNum("11"));
		// The remaining line holds 3, so the badge drops from 5 to 3. Deleting it too brings back
		// the empty view and hides the badge.
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.cart_num).equals("3"));

		row(list, 0).findViewById(R.id.shop_cart_goods_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> cart(main).findViewById(R.id.ll_cart_null).isShown());
		waitFor(() -> main.findViewById(R.id.cart_num).getVisibility() == View.GONE);
	}

	@Test
	public void stockShortLinesAreLabelledAndBlockCheckout() throws Exception {
		cartLine("11", "101", 2);
		// Goods 104 has a stock of 3, but the line asks for 5, so only row 1 gets the shortage
		// label.
		cartLine("12", "104", 5); // stock 3
		MainActivity main = openCartTab(true, 2);
		ListView list = list(main);
		assertFalse(row(list, 0).findViewById(R.id.shopping_item_tv_kucun1).isShown());
		assertTrue(row(list, 1).findViewById(R.id.shopping_item_tv_kucun1).isShown());
		cart(main).findViewById(R.id.ll_right).performClick();
		// In edit mode the shortage shows in the edit layout's label instead of the normal one.
		assertTrue(row(list, 1).findViewById(R.id.shopping_item_tv_kucun).isShown());
		assertFalse(row(list, 1).findViewById(R.id.shopping_item_tv_kucun1).isShown());
		cart(main).findViewById(R.id.ll_right).performClick();

		main.findViewById(R.id.shop_cart_qx_iv).performClick();
		// Checkout with a short line shows a toast and opens no order screen.
		main.findViewById(R.id.shop_cart_js_ll).performClick();
		assertEquals("购物车部分商品库存不足", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void olderCartGroupsSelectsEditsAndDeletes() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		cartLine("11", "101", 2);
		cartLine("12", "104", 3); // stock 3
		// This older screen groups lines by store. Each group row holds its own inner list
		// (mylist), its own checkout label and its own total.
		ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
		ListView list = list(cart);
		// Two children are the header plus the first store group.
		waitFor(() -> list.getChildCount() >= 2);
		View group = row(list, 0);
		ListView goods = group.findViewById(R.id.mylist);
		assertEquals(2, goods.getChildCount());
		assertEquals("结算(5件)", text(group, R.id.btn_gopay));
		assertEquals("651.00", text(group, R.id.tv_toatal_price));

		// a row's select toggles it out of the store's total, and the store's select goes off
		goods.getChildAt(0).findViewById(R.id.img_select).performClick();
		assertEquals("结算(3件)", text(group, R.id.btn_gopay));
		assertEquals("255.00", text(group, R.id.tv_toatal_price));
		group.findViewById(R.id.img_select).performClick();
		assertEquals("结算(5件)", text(group, R.id.btn_gopay));

		// edit: + at the stock shows the shortage, − lowers the server's number
		group.findViewById(R.id.tv_item_top_right).performClick();
		// Edit mode rebuilds the group views, so the group and its inner list are looked up again.
		idleWhenQuiet();
		View group2 = row(list, 0);
		ListView goods2 = group2.findViewById(R.id.mylist);
		assertEquals("完成", text(group2, R.id.tv_item_top_right));
		// Child 1 is goods 104, already at its stock of 3. Plus therefore shows the shortage label
		// instead of raising the number.
		View line = goods2.getChildAt(1);
		assertTrue(line.findViewById(R.id.cart_item_ll_ndetail).isShown());
		line.findViewById(R.id.btn_cartadd).performClick();
		assertTrue(line.findViewById(R.id.tv_reserve).isShown());
		line.findViewById(R.id.btn_cartcut).performClick();
		waitFor(() -> serverNum("12") == 2 && text(line, R.id.tv_add_cartnum).equals("2"));
		// Minus lowers 104 to 2, so the ticked count becomes 2 + 2 = 4.
		assertTrue(text(group2, R.id.btn_gopay).startsWith("结算(4"));

		// deleting a line that is not ticked leaves the ticked total
		goods2.getChildAt(0).findViewById(R.id.img_select).performClick();
		assertTrue(text(group2, R.id.btn_gopay).startsWith("结算(2"));
		goods2.getChildAt(0).findViewById(R.id.cart_item_btn_delete).performClick();
		waitFor(() -> serverNum("11") == -1 && ((ListView) row(list, 0).findViewById(R.id.mylist)).getChildCount() == 1);
		assertTrue(text(row(list, 0), R.id.btn_gopay).startsWith("结算(2"));

		// back to normal: a row opens the goods
		row(list, 0).findViewById(R.id.tv_item_top_right).performClick();
		idleWhenQuiet();
		ListView goods3 = row(list, 0).findViewById(R.id.mylist);
		// Outside edit mode a click on an inner row starts GoodDetail with that line's goods id.
		goods3.performItemClick(goods3.getChildAt(0), 0, 0);
		Intent detail = shadowOf(cart).getNextStartedActivity();
		assertEquals(GoodDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("104", detail.getStringExtra("id"));

		// deleting the last line leaves the empty cart
		row(list, 0).findViewById(R.id.tv_item_top_right).performClick();
		idleWhenQuiet();
		((ListView) row(list, 0).findViewById(R.id.mylist)).getChildAt(0).findViewById(R.id.cart_item_btn_delete).performClick();
		waitFor(() -> cart.findViewById(R.id.ll_cart_null).isShown());
	}

	@Test
	public void olderCartWhenEmptyGoesShopping() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
		waitFor(() -> cart.findViewById(R.id.ll_cart_null).isShown());
		// Going shopping asks MainActivity for tab 0, and the back control finishes this screen.
		click(cart.findViewById(R.id.btn_go_shopping));
		Intent home = shadowOf(cart).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("fragmentId", -1));
		click(cart.findViewById(R.id.ll_left));
		assertTrue(cart.isFinishing());
	}
}
