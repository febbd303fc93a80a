/*
 * Drives the wallet screens reached from the 我的 tab against rows seeded in Store, then checks both
 * what the screens show and what Store holds afterwards. Each test logs in as user 1, seeds the
 * tables it needs, opens the wallet through fromMyTab and wallet(), and waits until the
 * asynchronous replies reach the views before asserting. Withdrawals, card binding and income
 * lists are followed from the wallet into their own activities, and the paged lists are advanced
 * by pull-up. Collected goods are opened from the 我的 tab directly.
 */
package com.app.szl;

import static com.app.szl.AccountTest.text;
import static com.app.szl.AddressTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.szl.activity.goods.GoodsDetailActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.user.CertificationActivity;
import com.app.szl.activity.user.MyBankCardAdtivity;
import com.app.szl.activity.user.MyBindBankActivity;
import com.app.szl.activity.user.MyCashListActivity;
import com.app.szl.activity.user.MyCollectionGoodsActivity;
import com.app.szl.activity.user.MyWalletActivity;
import com.app.szl.activity.user.UserShareActivity;
import com.app.szl.activity.user.WithdrawCashActivity;
import com.app.szl.activity.user.WithdrawListActivity;
import com.app.utils.MySharedData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The wallet from 我的: balance, bank card, withdrawals and their records, income; collected goods. */
public class WalletTest extends AppTestBase {

	/**
	 * Shared by logIn and, through MySharedData, by the activities under test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test, so each test starts logged in as user 1; the seeded rows below all
	 * carry uid "1" to match.
	 */
	@Before
	public void logIn() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
	}

	/**
	 * Opens the 我的 tab, clicks the entry view with this id, and returns the controller that
	 * AddressTest.open gives for the activity started from the main screen.
	 */
	static <T extends Activity> ActivityController<T> fromMyTab(int entry, Class<T> cls) {
		MainActivity main = AccountTest.myTab().get();
		click(main.findViewById(entry));
		return open(main, cls);
	}

	/**
	 * Seeds one bound card for user 1, owned by 李雷 at 工商银行; screens show a 16-digit number masked
	 * as twelve stars plus its last four digits, so "6222020200001234" becomes "************1234".
	 */
	static void card(String number) throws Exception {
		Store.insert("bankcards", new JSONObject().put("id", "801").put("uid", "1").put("uname", "李雷").put("bankcard", number)
				.put("bname", "工商银行").put("phone", "").put("identity", "110101199001011234"));
	}

	/** The wallet, once the server's balance and card state are shown. */
	static ActivityController<MyWalletActivity> wallet() throws Exception {
		// Both prefixes count as loaded: "已绑定" appears when a card is bound and "未认证" when the
		// user is not certified, so the wait covers both states.
		ActivityController<MyWalletActivity> wallet = fromMyTab(R.id.ll_my_wdqb, MyWalletActivity.class);
		waitFor(() -> text(wallet.get(), R.id.user_yhk_tv).startsWith("已") || text(wallet.get(), R.id.user_yhk_tv).startsWith("未"));
		return wallet;
	}

	/**
	 * Returns the inner ListView of the pull-to-refresh list; its adapter counts the loading label
	 * rows too, so data items start at position 1.
	 */
	static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** How many of the list's rows hold a view with this id. */
	static int rowCount(ListView lv, int id) {
		// Counting rows that contain the id skips the header and footer label rows, which never
		// hold it.
		int n = 0;
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build each row fresh, so rows that are not on
			// screen are counted too.
			View row = lv.getAdapter().getView(i, null, lv);
			if (row.findViewById(id) != null)
				n++;
		}
		return n;
	}

	@Test
	public void walletShowsBalanceAndCardAndOpensItsLinks() throws Exception {
		// With a bound card, the label reads 已绑定 instead of 未认证.
		card("6222020200001234");
		MyWalletActivity wallet = wallet().get();
		assertEquals("我的奖金", text(wallet, R.id.title));
		assertEquals("总金额：￥500.00", text(wallet, R.id.my_wallet_money));
		assertEquals("已绑定", text(wallet, R.id.user_yhk_tv));

		// The 我的推广 entry must lead to the share screen.
		click(wallet.findViewById(R.id.my_wallet_wdtg));
		next(wallet, UserShareActivity.class);
	}

	@Test
	public void aWithdrawalWithinTheBalanceLowersItAndShowsInTheRecords() throws Exception {
		// The balance assumed here is the seeded ￥500.00 that the wallet shows.
		card("6222020200001234");
		ActivityController<MyWalletActivity> wallet = wallet();
		click(wallet.get().findViewById(R.id.my_wallet_tx_tv));
		WithdrawCashActivity cash = open(wallet.get(), WithdrawCashActivity.class).get();
		// The card line joins owner, masked number, bank and the available balance shown on the
		// cash screen.
		assertEquals("李雷 ************1234 工商银行 可用余额：￥500.00", text(cash, R.id.withdraw_name) + " "
				+ text(cash, R.id.withdraw_payid) + " " + text(cash, R.id.withdraw_paytype) + " " + text(cash, R.id.withdraw_price));

		((EditText) cash.findViewById(R.id.withdrawcash_je_et)).setText("120.5");
		// A valid amount submits the request, and the screen closes once the server accepts it.
		click(cash.findViewById(R.id.withdrawcash_tx_bt));
		waitFor(cash::isFinishing);
		assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
		// The server debits the balance at once: 500.00 − 120.50 = 379.50.
		assertEquals("379.50", Store.find("users", "uid", "1").getString("balance"));

		AddressTest.back(wallet);
		// The wallet reloads after returning, so the new total appears only after that reply
		// arrives.
		waitFor(() -> text(wallet.get(), R.id.my_wallet_money).equals("总金额：￥379.50"));
		click(wallet.get().findViewById(R.id.my_wallet_txjl));
		WithdrawListActivity records = open(wallet.get(), WithdrawListActivity.class).get();
		ListView rows = list(records, R.id.withdraw_list_plv);
		// The new record shows its amount with two decimals and stays in review (审核中) until the
		// server updates its status.
		waitFor(() -> findByText(rows, "￥120.50") != null);
		assertNotNull(findByText(rows, "审核中"));
	}

	@Test
	public void withdrawAmountRules() throws Exception {
		card("6222020200001234");
		ActivityController<MyWalletActivity> wallet = wallet();
		click(wallet.get().findViewById(R.id.my_wallet_tx_tv));
		WithdrawCashActivity cash = open(wallet.get(), WithdrawCashActivity.class).get();
		EditText amount = (EditText) cash.findViewById(R.id.withdrawcash_je_et);
		View button = cash.findViewById(R.id.withdrawcash_tx_bt);

		// With an empty field, the first click stops at the amount prompt.
		click(button);
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		// 500.01 is one cent above the ￥500.00 balance, so it is refused.
		amount.setText("500.01");
		click(button);
		assertEquals("您可提现的余额不足", ShadowToast.getTextOfLatestToast());
		// The field keeps at most two decimals, so 12.345 is cut to 12.34.
		amount.setText("12.345");
		assertEquals("12.34", amount.getText().toString());
		// A leading zero is dropped, so 0123 becomes 123.
		amount.setText("0123");
		assertEquals("123", amount.getText().toString());
		// Neither refused click nor the filtered edits may submit anything: the screen stays open,
		// no withdrawal row exists and the balance is unchanged.
		idleWhenQuiet();
		assertFalse(cash.isFinishing());
		assertTrue(Store.table("withdrawals").isEmpty());
		assertEquals("500.00", Store.find("users", "uid", "1").getString("balance"));
	}

	@Test
	public void withoutCertificationTheWalletSendsToIt() throws Exception {
		// No card is seeded here, so the label shows the uncertified state.
		MyWalletActivity wallet = wallet().get();
		assertEquals("未认证", text(wallet, R.id.user_yhk_tv));
		click(wallet.findViewById(R.id.my_wallet_tx_tv));
		assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity removes the intent it returns, so the check at the next click
		// sees only the start made by that click.
		assertEquals(CertificationActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
		click(wallet.findViewById(R.id.user_safe_rl_bdyhk));
		assertEquals(CertificationActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withdrawRecordsPageOnPullUp() throws Exception {
		// Twelve records with rising addtime; only record 1 has status "1", and the others stay at
		// "0".
		for (int i = 1; i <= 12; i++)
			Store.insert("withdrawals", new JSONObject().put("id", "90" + i).put("uid", "1").put("money", i + ".00")
					.put("status", i == 1 ? "1" : "0").put("addtime", String.valueOf(1700000000 + i)).put("updatetime", String.valueOf(1700000000 + i)));
		ActivityController<MyWalletActivity> wallet = wallet();
		click(wallet.get().findViewById(R.id.my_wallet_txjl));
		WithdrawListActivity records = open(wallet.get(), WithdrawListActivity.class).get();
		ListView rows = list(records, R.id.withdraw_list_plv);
		// The first page holds ten of the twelve records.
		waitFor(() -> rows.getAdapter() != null && rowCount(rows, R.id.item_list_withdraw_price) == 10);

		FriendsShareTest.pull((PullToRefreshListView) records.findViewById(R.id.withdraw_list_plv), false);
		// The pull-up fetches the remaining two records, giving 12 in all.
		waitFor(() -> rowCount(rows, R.id.item_list_withdraw_price) == 12);
		// With the header at position 0, the twelve records at 1 to 12 and the footer at 13, count
		// − 2 is 12, the oldest record: record 1, ￥1.00, shown as 提现成功.
		View last = rows.getAdapter().getView(rows.getAdapter().getCount() - 2, null, rows);
		assertEquals("￥1.00 提现成功", ((TextView) last.findViewById(R.id.item_list_withdraw_price)).getText() + " "
				+ ((TextView) last.findViewById(R.id.item_list_withdraw_status)).getText());
	}

	@Test
	public void theBankCardIsShownAndChanged() throws Exception {
		card("6222020200001234");
		ActivityController<MyWalletActivity> wallet = wallet();
		click(wallet.get().findViewById(R.id.user_safe_rl_bdyhk));
		ActivityController<MyBankCardAdtivity> cardScreen = open(wallet.get(), MyBankCardAdtivity.class);
		MyBankCardAdtivity mine = cardScreen.get();
		// Waits for the card reply before reading the masked number.
		waitFor(() -> text(mine, R.id.withdraw_payid).equals("************1234"));
		assertEquals("李雷 工商银行", text(mine, R.id.mycard_name) + " " + text(mine, R.id.mycard_type));

		click(mine.findViewById(R.id.mycard_gh_bt));
		MyBindBankActivity bind = open(mine, MyBindBankActivity.class).get();
		waitFor(() -> text(bind, R.id.et_bank_id).equals("6222020200001234"));
		// An existing card opens the binding form prefilled, with the action labelled 修改 instead
		// of a first binding.
		assertEquals("李雷 修改", text(bind, R.id.et_bank_name) + " " + text(bind, R.id.tv_right));
		((EditText) bind.findViewById(R.id.et_bank_id)).setText("6228480400005678");
		((EditText) bind.findViewById(R.id.et_bank_bname)).setText("农业银行");
		click(bind.findViewById(R.id.ll_right));
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject saved = Store.find("bankcards", "uid", "1");
		// Only the number and bank change; the owner name stays as seeded.
		assertEquals("李雷 6228480400005678 农业银行", saved.getString("uname") + " " + saved.getString("bankcard") + " " + saved.getString("bname"));

		AddressTest.back(cardScreen);
		// The card screen reloads after returning and masks the new number to its last four
		// digits, 5678.
		waitFor(() -> text(mine, R.id.withdraw_payid).equals("************5678"));
	}

	@Test
	public void withoutACardTheCardScreenOpensBinding() throws Exception {
		// Built directly with no card seeded, so the screen has no card to show.
		MyBankCardAdtivity mine = Robolectric.buildActivity(MyBankCardAdtivity.class).setup().get();
		// Lets the card request finish before clicking; the button then leads to binding rather
		// than to changing a card.
		idleWhenQuiet();
		click(mine.findViewById(R.id.mycard_gh_bt));
		assertEquals(MyBindBankActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bindingWantsACardAndShowsTheServersRefusal() throws Exception {
		card("6222020200001234");
		ActivityController<MyWalletActivity> wallet = wallet();
		click(wallet.get().findViewById(R.id.user_safe_rl_bdyhk));
		MyBankCardAdtivity mine = open(wallet.get(), MyBankCardAdtivity.class).get();
		waitFor(() -> text(mine, R.id.withdraw_payid).endsWith("1234"));
		click(mine.findViewById(R.id.mycard_gh_bt));
		MyBindBankActivity bind = open(mine, MyBindBankActivity.class).get();
		waitFor(() -> text(bind, R.id.tv_right).equals("修改"));

		((EditText) bind.findViewById(R.id.et_bank_id)).setText("");
		((EditText) bind.findViewById(R.id.et_bank_bname)).setText("");
		// Fields are checked in order, so the card number is asked for first.
		click(bind.findViewById(R.id.ll_right));
		assertEquals("请输入新的开户行卡号", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.et_bank_id)).setText("12345");
		click(bind.findViewById(R.id.ll_right));
		assertEquals("请输入新的开户银行名称", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.et_bank_bname)).setText("农业银行");
		click(bind.findViewById(R.id.ll_right));
		// Both fields are filled, so the form sends "12345"; the server rejects it asynchronously,
		// hence the wait, and the stored card stays unchanged.
		waitFor(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("6222020200001234", Store.find("bankcards", "uid", "1").getString("bankcard"));
	}

	@Test
	public void incomeFromReferredUsersPagesOnPullUp() throws Exception {
		// Eleven orders by user 2, each with two items at 100.00, which makes ￥200.00. Order 1,
		// the oldest, has status "9"; the others have "3".
		for (int i = 1; i <= 11; i++)
			Store.insert("orders", new JSONObject().put("orderid", "70" + i).put("uid", "2").put("order_status", i == 1 ? "9" : "3")
					.put("createtime", String.valueOf(1700000000 + i)).put("iteminfo", new JSONArray().put(new JSONObject()
							.put("itemid", "101").put("itemname", "奶粉" + i).put("img", "images/goods/101.png").put("specvale", "罐装")
							.put("price", "100.00").put("number", "2"))));
		ActivityController<MyWalletActivity> wallet = wallet();
		click(wallet.get().findViewById(R.id.my_wallet_jjmx));
		MyCashListActivity income = open(wallet.get(), MyCashListActivity.class).get();
		assertEquals("奖金明细", text(income, R.id.title));
		ListView rows = list(income, R.id.my_cash_list_plv);
		// The first page shows ten orders.
		waitFor(() -> rows.getAdapter() != null && rowCount(rows, R.id.item_list_my_cash_goods_name) == 10);
		// Position 1 is the first data row after the header: the newest order, 奶粉11, with status 3
		// shown as 已付款 and 100.00 × 2 = ￥200.00.
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("奶粉11 已付款 ￥200.00 ￥20.00", ((TextView) first.findViewById(R.id.item_list_my_cash_goods_name)).getText() + " "
				+ ((TextView) first.findViewById(R.id.item_list_my_cash_goods_status)).getText() + " "
				+ ((TextView) first.findViewById(R.id.item_list_my_cash_price)).getText() + " "
				+ ((TextView) first.findViewById(R.id.item_list_my_cash_cjygsr_price)).getText());

		// a page that fails is fetched again by the next pull-up
		JSONObject user = Store.find("users", "uid", "1");
		// Without user 1's row the next page request fails with the login prompt; the assertions
		// after it show the failed page is not skipped.
		Store.table("users").remove(user);
		FriendsShareTest.pull((PullToRefreshListView) income.findViewById(R.id.my_cash_list_plv), false);
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		Store.table("users").add(user);
		FriendsShareTest.pull((PullToRefreshListView) income.findViewById(R.id.my_cash_list_plv), false);
		// Once the user row is back, the retry loads the eleventh order.
		waitFor(() -> rowCount(rows, R.id.item_list_my_cash_goods_name) == 11);
		// Position 11 is the eleventh data row, the oldest order, 奶粉1, whose status 9 shows as
		// 已结算.
		View last = rows.getAdapter().getView(11, null, rows);
		assertEquals("奶粉1 已结算", ((TextView) last.findViewById(R.id.item_list_my_cash_goods_name)).getText() + " "
				+ ((TextView) last.findViewById(R.id.item_list_my_cash_goods_status)).getText());
		// Nothing is left after eleven orders, so one more pull-up only reports 暂无数据.
		FriendsShareTest.pull((PullToRefreshListView) income.findViewById(R.id.my_cash_list_plv), false);
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noCollectedGoodsShowTheEmptyView() throws Exception {
		MyCollectionGoodsActivity mine = fromMyTab(R.id.ll_my_collection, MyCollectionGoodsActivity.class).get();
		// With no collection rows for user 1, the empty view is the one shown.
		waitFor(() -> mine.findViewById(R.id.ll_collection_null).isShown());
	}

	@Test
	public void collectedGoodsOpenAndCancel() throws Exception {
		Store.insert("collections", new JSONObject().put("uid", "1").put("goods_id", "101").put("addtime", "1700000001"));
		Store.insert("collections", new JSONObject().put("uid", "1").put("goods_id", "104").put("addtime", "1700000002"));
		// The name of goods 104 is read from Store, so the test doesn't hard-code it.
		String other = Store.find("goods", "itemid", "104").getString("itemname");
		MyCollectionGoodsActivity mine = fromMyTab(R.id.ll_my_collection, MyCollectionGoodsActivity.class).get();
		assertEquals("我的收藏", text(mine, R.id.title));
		ListView rows = (ListView) mine.findViewById(R.id.collection_listview);
		// Both collected goods must load before the test uses the rows.
		waitFor(() -> findByText(rows, "婴儿奶粉 1段 800g") != null && findByText(rows, other) != null);
		assertNotNull(findByText(rows, "￥198.00"));

		View row = AddressTest.row(rows, "婴儿奶粉 1段 800g");
		int position = rows.getPositionForView(row);
		// A row click opens the goods detail and passes the goods id as the "id" extra.
		rows.performItemClick(row, position, position);
		Intent detail = shadowOf(mine).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("id"));

		// Cancelling removes only this row and its Store row; goods 104 stays listed.
		click(row.findViewById(R.id.collection_cancle_ll));
		waitFor(() -> findByText(rows, "婴儿奶粉 1段 800g") == null);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(findByText(rows, other));
		assertNull(Store.find("collections", "goods_id", "101"));
	}
}
