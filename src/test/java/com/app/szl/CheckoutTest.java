/*
 * Drives the checkout screens end to end under Robolectric against the shopserver Store, which the
 * tests call directly. Tests seed addresses and cart lines and tap through the cart or goods
 * detail to a settle screen. They then read orders, goods stock and carts back from the Store to
 * check what placing an order wrote. settleCart and address prepare the shared state, answer plays
 * a child screen started for a result and returns its outcome, and unpaidOrders reads the orders
 * the settle button creates. Steps that depend on loaded data poll with waitFor.
 */
package com.app.szl;

import static com.app.szl.AccountTest.type;
import static com.app.szl.CartTest.cart;
import static com.app.szl.CartTest.cartLine;
import static com.app.szl.CartTest.list;
import static com.app.szl.CartTest.openCartTab;
import static com.app.szl.CartTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.szl.activity.address.AddressListActivity;
import com.app.szl.activity.goods.GoodsDetailActivity;
import com.app.szl.activity.goods.OrderInvoicesActivity;
import com.app.szl.activity.goods.SettleAccountsActivity;
import com.app.szl.activity.goods.SettleAccountsCartActivity;
import com.app.szl.activity.goods.ShopCartActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.main.WebViewActivity;
import com.app.szl.wxapi.WXPayEntryActivity;
import com.app.utils.MySharedData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Store;

/** Checkout from the cart and by buying now, the invoice choice and the payment screen. */
public class CheckoutTest extends AppTestBase {

	/**
	 * Inserts an address row for user 1 with a fixed region and a street line built from id. The
	 * settle screen and the order show it as the province, city and district names followed by
	 * that street line. isDefault is stored as the string "1" or "0".
	 */
	static void address(String id, String consignee, String isDefault) throws Exception {
		Store.insert("addresses", new JSONObject().put("id", id).put("uid", "1").put("consignee", consignee)
				.put("mobile", "13800000001").put("province", "19").put("city", "1901").put("district", "190101")
				.put("province_name", "广东省").put("city_name", "深圳市").put("district_name", "南山区")
				.put("address", "科技园路" + id + "号").put("is_default", isDefault));
	}

	/**
	 * Orders whose order_status is "0", which the tests treat as unpaid; get(0) is taken as the
	 * order the settle button just placed.
	 */
	static List<JSONObject> unpaidOrders() throws Exception {
		return Store.filter("orders", "order_status", "0");
	}

	/** The settle screen for the cart's checked line 1 of two (goods 201, 69.00 + carriage 10.00). */
	static SettleAccountsCartActivity settleCart() throws Exception {
		cartLine("11", "101", 2);
		cartLine("12", "201", 1);
		MainActivity main = openCartTab(true, 2);
		click(row(list(main), 1).findViewById(R.id.shop_cart_goods_select));
		click(cart(main).findViewById(R.id.shop_cart_js_ll));
		SettleAccountsCartActivity settle = next(main, SettleAccountsCartActivity.class);
		// The name field fills once an address loads, and with no address a toast appears instead.
		// Waiting on either lets the no-address test use this helper too.
		waitFor(() -> ((TextView) settle.findViewById(R.id.tv_name)).length() > 0 || ShadowToast.shownToastCount() > 0);
		return settle;
	}

	/** Opens what the screen started for a result, lets act run there, and hands its result back. */
	static <T extends Activity> void answer(Activity from, Class<T> cls, Action<T> act) throws Exception {
		// Must come after the click that started the child screen, because the pending request is
		// read from the shadow of from.
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), request.intent.getComponent().getClassName());
		// The child is built from the very intent that was sent, so it sees the extras the parent
		// passed.
		T screen = Robolectric.buildActivity(cls, request.intent).setup().get();
		act.run(screen);
		// act must end on a step that closes the screen; the result code and intent read next are
		// the ones that screen set.
		assertTrue(screen.isFinishing());
		// Delivers the child's result to from's onActivityResult together with the request intent.
		// This is how the settle screen receives the picked address or invoice.
		shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/**
	 * Lets the lambdas passed to answer throw checked exceptions, which Runnable and Consumer do
	 * not allow.
	 */
	interface Action<T> {
		void run(T screen) throws Exception;
	}

	@Test
	public void cartCheckoutCreatesAnUnpaidOrderOfTheCheckedLinesAndOpensPayment() throws Exception {
		address("31", "小明", "1");
		SettleAccountsCartActivity settle = settleCart();
		assertEquals("小明", text(settle, R.id.tv_name));
		assertEquals("广东省深圳市南山区科技园路31号", text(settle, R.id.tv_address));
		// The invoice defaults to an ordinary one titled with the consignee's name.
		assertEquals("普通发票 小明", text(settle, R.id.settle_accounts_fp_tv));
		assertEquals("￥10.00", text(settle, R.id.settle_accounts_goods_yf));
		assertEquals("￥69.00", text(settle, R.id.settle_accounts_goods_hj));
		assertEquals("79.00", text(settle, R.id.tv_pay_accounts));
		assertEquals(1, ((ListView) settle.findViewById(R.id.settle_accounts_mlv)).getAdapter().getCount());

		// Placing the order closes the settle screen and starts the payment screen, carrying the
		// new order's order_sn.
		click(settle.findViewById(R.id.btn_settle_accounts));
		waitFor(() -> settle.isFinishing());
		Intent pay = shadowOf(settle).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		JSONObject order = unpaidOrders().get(0);
		assertEquals(order.getString("order_sn"), pay.getStringExtra("order_sn"));
		assertEquals("79.00", order.getString("order_amount"));
		assertEquals("201", order.getJSONArray("iteminfo").getJSONObject(0).getString("itemid"));
		assertEquals("广东省深圳市南山区科技园路31号", order.getString("address"));
		assertEquals(199, Store.find("goods", "itemid", "201").getInt("stock"));
		assertNull(Store.find("carts", "id", "12"));
		assertEquals(1, Store.filter("carts", "uid", "1").size());
	}

	@Test
	public void olderCartCheckoutOrdersTheStoresTickedGoods() throws Exception {
		// ShopCartActivity is opened directly, so user_id is written first to log user 1 in.
		MySharedData.sharedata_WriteString(RuntimeEnvironment.getApplication(), "user_id", "1");
		address("31", "小明", "1");
		cartLine("11", "201", 2);
		cartLine("12", "203", 1);
		ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
		waitFor(() -> list(cart).getChildCount() >= 2);
		// The gopay button of row 0 checks out that store's ticked goods, and both lines end up in
		// the one order.
		click(row(list(cart), 0).findViewById(R.id.btn_gopay));
		waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		SettleAccountsCartActivity settle = next(cart, SettleAccountsCartActivity.class);
		waitFor(() -> text(settle, R.id.tv_name).length() > 0);
		assertEquals(2, ((ListView) settle.findViewById(R.id.settle_accounts_mlv)).getAdapter().getCount());
		// 2 × 69.00 for goods 201 leaves 49.00 for one unit of 203 in the 187.00 goods total. With
		// carriage 20.00 the order comes to 207.00.
		assertEquals("￥20.00", text(settle, R.id.settle_accounts_goods_yf));
		assertEquals("￥187.00", text(settle, R.id.settle_accounts_goods_hj));

		click(settle.findViewById(R.id.btn_settle_accounts));
		waitFor(() -> settle.isFinishing());
		assertEquals(WXPayEntryActivity.class.getName(), shadowOf(settle).getNextStartedActivity().getComponent().getClassName());
		JSONObject order = unpaidOrders().get(0);
		assertEquals("207.00", order.getString("order_amount"));
		// Joining itemid and number of both items checks their order and quantities in one
		// assertion: 201 ×2 first, then 203 ×1.
		assertEquals("201 2 203 1", order.getJSONArray("iteminfo").getJSONObject(0).getString("itemid") + " "
				+ order.getJSONArray("iteminfo").getJSONObject(0).getString("number") + " "
				+ order.getJSONArray("iteminfo").getJSONObject(1).getString("itemid") + " "
				+ order.getJSONArray("iteminfo").getJSONObject(1).getString("number"));
	}

	@Test
	public void settleAsksForAnAddressAndTakesOnePickedFromTheList() throws Exception {
		SettleAccountsCartActivity settle = settleCart();
		// With no address the screen asks for one and shows the bottom address prompt. Pressing
		// settle is then refused and no order is written.
		assertEquals("请新建收货人地址", ShadowToast.getTextOfLatestToast());
		assertTrue(settle.findViewById(R.id.address_bottom).isShown());
		click(settle.findViewById(R.id.btn_settle_accounts));
		assertEquals("请添加默认地址", ShadowToast.getTextOfLatestToast());
		assertTrue(unpaidOrders().isEmpty());

		// addresses made meanwhile: the list picks the second one
		address("31", "小明", "1");
		address("32", "小红", "0");
		// Opens the address list for a result. The two addresses inserted after the settle screen
		// opened appear there, because the list reads the Store when it loads.
		settle.findViewById(R.id.ll_address).performClick();
		answer(settle, AddressListActivity.class, list -> {
			ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
			// Three children cover the two addresses plus one more child. Clicking position 2
			// picks address 32, as the assertions that follow show.
			waitFor(() -> rows.getChildCount() >= 3);
			rows.performItemClick(rows.getChildAt(2), 2, 2);
		});
		assertEquals("小红", text(settle, R.id.tv_name));
		// The invoice title follows the newly picked consignee, and the order is written with that
		// consignee and address.
		assertEquals("普通发票 小红", text(settle, R.id.settle_accounts_fp_tv));
		click(settle.findViewById(R.id.btn_settle_accounts));
		waitFor(() -> settle.isFinishing());
		JSONObject order = unpaidOrders().get(0);
		assertEquals("小红", order.getString("consignee"));
		assertEquals("广东省深圳市南山区科技园路32号", order.getString("address"));
	}

	@Test
	public void buyNowCreatesAnUnpaidOrderOfThatGoodsAndOpensPayment() throws Exception {
		MySharedData.sharedata_WriteString(RuntimeEnvironment.getApplication(), "user_id", "1");
		address("31", "小明", "1");
		GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
				new Intent().putExtra("id", "201")).setup().get();
		// The price text appears only after the goods detail has loaded, and the buy taps rely on
		// that.
		waitFor(() -> text(detail, R.id.goods_detail_jg).equals("￥69.00"));
		click(detail.findViewById(R.id.goods_detail_buy)); // the spec popup, which picks the first spec
		// The second tap on the same button goes on to the buy-now settle screen.
		click(detail.findViewById(R.id.goods_detail_buy));
		SettleAccountsActivity settle = next(detail, SettleAccountsActivity.class);
		waitFor(() -> text(settle, R.id.tv_name).equals("小明"));
		assertEquals("坚果礼盒 750g", text(settle, R.id.settle_accounts_goods_name));
		// 79.00 is the price 69.00 plus 10.00 carriage, as in the cart checkout.
		assertEquals("79.00", text(settle, R.id.tv_pay_accounts));

		click(settle.findViewById(R.id.btn_settle_accounts));
		waitFor(() -> settle.isFinishing());
		Intent pay = shadowOf(settle).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		// The payment screen also gets the goods title as an extra, and the order records the
		// chosen spec.
		assertEquals("坚果礼盒 750g", pay.getStringExtra("title"));
		JSONObject order = unpaidOrders().get(0);
		assertEquals(order.getString("order_sn"), pay.getStringExtra("order_sn"));
		assertEquals("79.00", order.getString("order_amount"));
		JSONObject item = order.getJSONArray("iteminfo").getJSONObject(0);
		assertEquals("201", item.getString("itemid"));
		assertEquals("原味", item.getString("specvale"));
		assertEquals(199, Store.find("goods", "itemid", "201").getInt("stock"));
	}

	@Test
	public void invoiceIsCheckedReturnedAndSentWithTheOrder() throws Exception {
		address("31", "小明", "1");
		SettleAccountsCartActivity settle = settleCart();

		// company: a title and a tax id of 15, 18 or 20 characters
		click(settle.findViewById(R.id.settle_accounts_fp));
		answer(settle, OrderInvoicesActivity.class, invoice -> {
			// The personal invoice title starts as the consignee's name.
			assertEquals("小明", text(invoice, R.id.order_invoices_grfptt_et));
			click(invoice.findViewById(R.id.order_invoices_qy_tv));
			assertTrue(invoice.findViewById(R.id.order_invoices_qy_ll).isShown());
			click(invoice.findViewById(R.id.order_invoices_bt));
			// An empty company title is refused first. A 17-character tax id is then refused and
			// the screen stays open, while 18 characters pass and the screen closes with its
			// result.
			assertEquals("请输入企业发票抬头", ShadowToast.getTextOfLatestToast());
			type(invoice, R.id.order_invoices_qyfptt_et, "深圳某某公司");
			type(invoice, R.id.order_invoices_nsrsbh_et, "12345678901234567");
			click(invoice.findViewById(R.id.order_invoices_bt));
			assertEquals("纳税人识别号为15、18或20位", ShadowToast.getTextOfLatestToast());
			assertFalse(invoice.isFinishing());
			type(invoice, R.id.order_invoices_nsrsbh_et, "123456789012345678");
			click(invoice.findViewById(R.id.order_invoices_bt));
		});
		// The settle screen shows the company title under the ordinary-invoice label.
		assertEquals("普通发票 深圳某某公司", text(settle, R.id.settle_accounts_fp_tv));

		// special: every field, shown again with the company's tax id
		click(settle.findViewById(R.id.settle_accounts_fp));
		answer(settle, OrderInvoicesActivity.class, invoice -> {
			// Reopening shows the tax id entered last time.
			assertEquals("123456789012345678", text(invoice, R.id.order_invoices_nsrsbh_et));
			click(invoice.findViewById(R.id.order_invoices_zyfp_tv));
			assertTrue(invoice.findViewById(R.id.order_invoices_zy_ll).isShown());
			type(invoice, R.id.order_invoices_gsmc_et, "深圳某某公司");
			type(invoice, R.id.order_invoices_zy_nsrsbh_et, "123456789012345");
			type(invoice, R.id.order_invoices_zy_zcdz_et, "深圳市南山区");
			type(invoice, R.id.order_invoices_zy_zcdh_et, "0755-1234567");
			click(invoice.findViewById(R.id.order_invoices_bt));
			// With the bank left empty, the special invoice is refused at that field. The
			// 15-character tax id entered above is accepted.
			assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
			type(invoice, R.id.order_invoices_zy_khyh_et, "某某银行");
			type(invoice, R.id.order_invoices_zy_khzh_et, "6222000011112222");
			click(invoice.findViewById(R.id.order_invoices_bt));
		});
		assertEquals("增值税专用发票 深圳某某公司", text(settle, R.id.settle_accounts_fp_tv));

		click(settle.findViewById(R.id.btn_settle_accounts));
		waitFor(() -> settle.isFinishing());
		// The order stores the invoice as a JSON string. The special type is sent with invoice_id
		// 2, its own 15-character tax id as number and the account entered as deposit_user.
		JSONObject invoice = new JSONObject(unpaidOrders().get(0).getString("invoice"));
		assertEquals(2, invoice.getInt("invoice_id"));
		assertEquals("深圳某某公司", invoice.getString("company"));
		assertEquals("123456789012345", invoice.getString("number"));
		assertEquals("6222000011112222", invoice.getString("deposit_user"));
	}

	@Test
	public void invoiceNotesOpenInAWebPage() throws Exception {
		// The invoice screen is opened on its own, with a bundle extra carrying flag 1.
		Intent intent = new Intent().putExtra("bundle", new android.os.Bundle());
		intent.getBundleExtra("bundle").putInt("flag", 1);
		OrderInvoicesActivity invoice = Robolectric.buildActivity(OrderInvoicesActivity.class, intent).setup().get();
		click(invoice.findViewById(R.id.order_invoices_fpxy_tv));
		Intent page = shadowOf(invoice).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		// The notes link opens the web screen on a URL ending in mobile/invoice.php.
		assertTrue(page.getBundleExtra("bundle").getString("url").endsWith("mobile/invoice.php"));
	}

	@Test
	public void paymentAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
		address("31", "小明", "1");
		SettleAccountsCartActivity settle = settleCart();
		click(settle.findViewById(R.id.btn_settle_accounts));
		waitFor(() -> settle.isFinishing());
		ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class,
				shadowOf(settle).getNextStartedActivity()).setup();
		WXPayEntryActivity pay = controller.get();
		JSONObject order = unpaidOrders().get(0);
		// The pay screen shows the order number, the amount 79.00 and the goods title.
		assertEquals("订单编号：" + order.getString("order_sn"), text(pay, R.id.pay_top));
		assertEquals("￥79.00", text(pay, R.id.pay_num));
		assertEquals("坚果礼盒 750g", text(pay, R.id.pay_center));

		// Paying with no method chosen is refused.
		click(pay.findViewById(R.id.pay));
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		ListView ways = pay.findViewById(R.id.lv_select_pay);
		// Builds the method rows so they can be clicked; row 0 is refused as unavailable.
		shadowOf(ways).populateItems();
		click(ways.getChildAt(0).findViewById(R.id.item_select_pay_ll));
		click(pay.findViewById(R.id.pay));
		assertEquals("支付宝支付暂不可用", ShadowToast.getTextOfLatestToast());
		click(ways.getChildAt(1).findViewById(R.id.item_select_pay_ll));
		click(pay.findViewById(R.id.pay));
		// Row 1 makes the screen start itself with an answer intent. Passing that intent to
		// newIntent makes the screen handle it. The screen then reports an unfinished payment, and
		// the order stays at status 0.
		Intent answer = shadowOf(pay).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		controller.newIntent(answer);
		assertEquals("支付未完成，订单待付款", text(pay, R.id.pay_bottom));
		assertTrue(pay.findViewById(R.id.pay_bottom).isShown());
		assertEquals("0", Store.find("orders", "orderid", order.getString("orderid")).getString("order_status"));
	}
}
