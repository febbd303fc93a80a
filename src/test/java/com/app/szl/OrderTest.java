/*
 * Walks user 1's orders from the 我的 tab through order detail, payment, cancelling, receipt,
 * logistics, after-sale requests and evaluations, checking both the screens and the Store rows the
 * server changes. Screens are reached the way a user reaches them: detail taps a row of the
 * all-orders list, afterSaleList taps a row of the 我的 tab, and next picks up the activity each tap
 * starts. insertUnpaidOrder adds an unpaid order that user 1 does not have otherwise, and the
 * evaluation test leaves cropped photos under a card path that dropPhotos removes after every
 * test.
 */
package com.app.szl;

import static com.app.szl.AddressTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.szl.activity.detail.ApplayAfterSaleActivity;
import com.app.szl.activity.detail.OrderDetailActivity;
import com.app.szl.activity.goods.AfterSale;
import com.app.szl.activity.goods.AfterSaleDeatil;
import com.app.szl.activity.goods.AfterSaleWl;
import com.app.szl.activity.user.LogisticsMessageActivity;
import com.app.szl.activity.user.MyGoodsEvaluateActivity;
import com.app.szl.activity.user.OrderEvaluateActivity;
import com.app.szl.activity.user.UserOrderActivity;
import com.app.szl.wxapi.WXPayEntryActivity;
import com.app.utils.MySharedData;
import com.app.view.choosepicture.activity.LookImageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

/** My orders, order detail, logistics, after-sale and evaluations, from the 我的 tab on. */
public class OrderTest extends AppTestBase {

	/**
	 * Application context for the shared preference that logs user 1 in.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** OrderEvaluateActivity keeps its cropped photos under a fixed card path on the host. */
	@After
	public void dropPhotos() {
		// Removes the photo folder recursively, because File.delete alone cannot remove a folder
		// that still has files.
		deleteAll(new File("/mnt/sdcard/szl"));
		new File("/mnt/sdcard").delete(); // only when nothing else is there
	}

	@Test
	public void myTabsOrderRowsOpenTheirTab() throws Exception {
		insertUnpaidOrder();
		Activity main = myTab();
		// Each pair is a row of the 我的 tab and the radio button the orders screen must check when
		// opened from it.
		int[][] rows = { { R.id.ll_my_order, R.id.rbt_all_order }, { R.id.relative_stay_shipments, R.id.rbt_stay_pay },
				{ R.id.relative_stay_take_goods, R.id.rbt_stay_shipments },
				{ R.id.relative_stay_comment, R.id.rbt_stay_take_goods },
				{ R.id.relative_after_sale, R.id.rbt_stay_comment } };
		// Expected order numbers per tab, newest first; with the unpaid order added the all tab
		// shows five, and the last tab holds two.
		String[][] shown = { { "20240601120005", "20240501100001", "20240428150002", "20240420093003", "20240410200004" },
				{ "20240601120005" }, { "20240501100001" }, { "20240428150002" },
				{ "20240420093003", "20240410200004" } };
		for (int i = 0; i < rows.length; i++) {
			click(main.findViewById(rows[i][0]));
			UserOrderActivity orders = next(main, UserOrderActivity.class);
			assertEquals(rows[i][1], ((RadioGroup) orders.findViewById(R.id.order_group)).getCheckedRadioButtonId());
			// Joining both lists compares content and order in one assertion.
			assertEquals(String.join(",", shown[i]), String.join(",", orderNumbers(orders)));
		}
	}

	@Test
	public void anEmptyTabSaysSo() throws Exception {
		// User 1 has no unpaid order unless insertUnpaidOrder runs, so this tab shows its empty
		// view and hides the list.
		UserOrderActivity orders = orders("stay_pay");
		waitFor(() -> orders.findViewById(R.id.ll_order_null).isShown());
		assertFalse(orders.findViewById(R.id.my_order_listview).isShown());
	}

	@Test
	public void payOpensThePaymentWithTheOrder() throws Exception {
		insertUnpaidOrder();
		OrderDetailActivity detail = detail("20240601120005");
		Button pay = (Button) detail.findViewById(R.id.order_detail_order_pay_bt);
		// An unpaid order's main button reads pay.
		assertEquals("去付款", pay.getText().toString());
		click(pay);
		WXPayEntryActivity payment = next(detail, WXPayEntryActivity.class);
		assertEquals("订单编号：20240601120005", text(payment, R.id.pay_top));
		// 148.00 is 98.00 × 1 + 20.00 × 2 + the 10.00 carriage of the first item, the order_amount
		// stored by insertUnpaidOrder.
		assertEquals("￥148.00", text(payment, R.id.pay_num));
		// The item names are joined by a comma with no space.
		assertEquals("婴儿奶粉 1段 800g,黄油饼干 400g", text(payment, R.id.pay_center));
	}

	@Test
	public void cancelCancelsTheOrderAndRestocks() throws Exception {
		insertUnpaidOrder();
		// Stock is read first so the restock can be checked as a difference.
		int stock = Store.find("goods", "itemid", "202").getInt("stock");
		OrderDetailActivity detail = detail("20240601120005");
		click(detail, R.id.order_detail_cancle_bt, "取消订单");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		// The detail screen finishes itself once the server confirms.
		waitFor(detail::isFinishing);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals("2", Store.find("orders", "order_sn", "20240601120005").getString("orderstatus"));
		// Cancelling sets orderstatus 2 and returns the 2 units of goods 202 to stock.
		assertEquals(stock + 2, Store.find("goods", "itemid", "202").getInt("stock"));
	}

	@Test
	public void confirmReceiptCompletesAShippedOrder() throws Exception {
		OrderDetailActivity detail = detail("20240428150002");
		// A shipped order's main button confirms receipt, which moves the order to status 9.
		click(detail, R.id.order_detail_order_pay_bt, "确认收货");
		waitFor(detail::isFinishing);
		assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
		assertEquals("9", Store.find("orders", "order_sn", "20240428150002").getString("orderstatus"));
	}

	@Test
	public void logisticsShowsTheShipmentsTrail() throws Exception {
		OrderDetailActivity detail = detail("20240428150002");
		// On a shipped order the cancel button reads view logistics.
		click(detail, R.id.order_detail_cancle_bt, "查看物流");
		LogisticsMessageActivity logistics = next(detail, LogisticsMessageActivity.class);
		waitFor(() -> text(logistics, R.id.tv_logistics_company).equals("顺丰速运"));
		assertEquals("SF1029384756", text(logistics, R.id.tv_invoice_num));
		assertEquals("在途中", text(logistics, R.id.tv_logistics_status));
		ListView trail = (ListView) logistics.findViewById(R.id.logistics_listview);
		assertEquals(3, trail.getAdapter().getCount());
		// Rows 0 and 2 are built straight from the adapter to read one field of each.
		assertEquals("快件已到达【深圳南山集散中心】", text(row(trail, 0), R.id.tv_logistic_tracking_address));
		assertEquals("2024-04-29 10:05:00", text(row(trail, 2), R.id.tv_logistic_tracking_time));
	}

	@Test
	public void anAfterSaleRequestIsListedShownAndRevoked() throws Exception {
		OrderDetailActivity detail = detail("20240501100001");
		click(detail, R.id.order_detail_order_bt, "申请售后");
		ApplayAfterSaleActivity apply = next(detail, ApplayAfterSaleActivity.class);
		((EditText) apply.findViewById(R.id.ed_after_sale_text)).setText("不想要了");
		click(apply.findViewById(R.id.btn_commit_applay));
		// Submitting without a type is refused with a toast and the screen stays open.
		waitFor(() -> "请选择售后类型".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(apply.isFinishing());
		((RadioGroup) apply.findViewById(R.id.after_sale_group)).check(R.id.rbt_returned_money);
		// After one tap of btn_cartadd the stored number is 1.
		click(apply.findViewById(R.id.btn_cartadd));
		click(apply.findViewById(R.id.btn_commit_applay));
		waitFor(apply::isFinishing);
		// The request for order 1 stores type 2 for the refund-only choice, the typed reason and
		// the goods.
		JSONObject request = Store.find("after_sales", "orderid", "1");
		assertEquals("2", request.getString("type"));
		assertEquals("不想要了", request.getString("reason"));
		assertEquals("101", request.getString("itemid"));
		assertEquals("1", request.getString("number"));

		AfterSale list = afterSaleList();
		PullToRefreshListView records = (PullToRefreshListView) list.findViewById(R.id.my_after_sale_listview);
		ListView rows = records.getRefreshableView();
		// The adapter count includes the pull labels around the records, so position 1 is the
		// topmost record, here the new request.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
		View first = row(rows, 1);
		assertEquals("订单号：20240501100001", text(first, R.id.order_item_f_tv_ordernum));
		assertEquals("待审核", text(first, R.id.order_item_f_tv_status));
		assertEquals("仅退款", text(first, R.id.order_item_f_tv_type));

		ListView goods = (ListView) first.findViewById(R.id.order_item_lv_goods);
		// Tapping the request's goods row opens its after-sale detail.
		goods.performItemClick(row(goods, 0), 0, 0);
		AfterSaleDeatil record = next(list, AfterSaleDeatil.class);
		waitFor(() -> text(record, R.id.after_sale_detail_status).equals("请等待商家处理"));
		click(record, R.id.after_sale_detail_bt, "撤销申请");
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		waitFor(record::isFinishing);
		// Revoking sets the request to status -2 and resets the order's refund flag to 0.
		assertEquals("-2", request.getString("status"));
		assertEquals("0", Store.find("orders", "orderid", "1").getString("refund"));

		// 下拉刷新后列表显示新的状态
		FriendsShareTest.pull(records, true);
		waitFor(() -> text(row(rows, 1), R.id.order_item_f_tv_status).equals("买家撤销"));
	}

	@Test
	public void aReturnShipmentIsSentForAnApprovedRequest() throws Exception {
		// check_time is held in epoch seconds; parsing in the local zone and dividing by 1000 lets
		// the detail screen format it back to the same wall-clock time asserted below.
		long approved15h30 = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-04-13 15:30").getTime() / 1000;
		// Giving this request a check time turns it into an approved one awaiting the buyer's
		// return shipment.
		Store.find("after_sales", "id", "1").put("check_time", String.valueOf(approved15h30));
		AfterSale list = afterSaleList();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.my_after_sale_listview)).getRefreshableView();
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		View approved = row(rows, 1);
		assertEquals("待买家发货", text(approved, R.id.order_item_f_tv_status));
		ListView goods = (ListView) approved.findViewById(R.id.order_item_lv_goods);
		goods.performItemClick(row(goods, 0), 0, 0);
		// open, from AddressTest, returns the controller of the started screen so it can be paused
		// and resumed later.
		ActivityController<AfterSaleDeatil> shown = open(list, AfterSaleDeatil.class);
		AfterSaleDeatil record = shown.get();
		waitFor(() -> text(record, R.id.after_sale_detail_status).equals("请退货并填写物流申请"));
		assertEquals("4008001234", text(record, R.id.after_sale_detail_phone));
		assertEquals("2024-04-13 15:30:00", text(record, R.id.after_sale_detail_time));
		click(record, R.id.after_sale_detail_bt, "填写物流");
		AfterSaleWl shipment = next(record, AfterSaleWl.class);
		((EditText) shipment.findViewById(R.id.et_sale_wl_name)).setText("顺丰速运");
		click(shipment.findViewById(R.id.ll_right));
		// With the waybill number empty the screen toasts that field's own hint.
		assertEquals(((EditText) shipment.findViewById(R.id.et_sale_wl_id)).getHint().toString(),
				ShadowToast.getTextOfLatestToast());
		((EditText) shipment.findViewById(R.id.et_sale_wl_id)).setText("SF5566778899");
		((EditText) shipment.findViewById(R.id.et_sale_wl_phone)).setText("13800000001");
		click(shipment.findViewById(R.id.ll_right));
		waitFor(shipment::isFinishing);
		JSONObject request = Store.find("after_sales", "id", "1");
		// Sending the shipment sets the request to status 2 and stores the waybill number.
		assertEquals("2", request.getString("status"));
		assertEquals("SF5566778899", request.getString("logistic_num"));

		shown.pause().resume(); // 回到详情页重新加载
		// The detail screen reloads on resume, so its status moves on to waiting for the seller.
		waitFor(() -> text(record, R.id.after_sale_detail_status).equals("等待商家确认收货"));
	}

	@Test
	public void anEvaluationWithAPhotoIsStoredAndShownBack() throws Exception {
		OrderDetailActivity detail = detail("20240420093003");
		ListView goods = (ListView) detail.findViewById(R.id.order_adapter_goods_mlv);
		// The second goods has not been evaluated yet, so its button reads evaluate.
		View second = row(goods, 1);
		click(second, R.id.order_item_btn_pj, "评价");
		ActivityController<OrderEvaluateActivity> controller = open(detail, OrderEvaluateActivity.class);
		OrderEvaluateActivity evaluate = controller.get();

		EditText content = (EditText) evaluate.findViewById(R.id.evaluate_content);
		click(evaluate.findViewById(R.id.evaluate_tjpl));
		// An empty submit toasts the content field's hint.
		assertEquals(content.getHint().toString(), ShadowToast.getTextOfLatestToast());

		// 添加一张图库里的图片：选图、裁剪
		android.widget.GridView grid = (android.widget.GridView) evaluate.findViewById(R.id.evaluate_gv);
		// Tapping position 0 of the photo grid opens a popup that offers the gallery.
		grid.performItemClick(null, 0, 0);
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(popup.getContentView().findViewById(R.id.pop_tuku));
		Intent pick = shadowOf(evaluate).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The screen is paused while the results are delivered, as it would be behind a picker,
		// and resumed after the crop result.
		controller.pause();
		shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// Handing back the picked image starts a crop request, whose result carries a 170 × 170
		// bitmap as data.
		Intent crop = shadowOf(evaluate).getNextStartedActivityForResult().intent;
		shadowOf(evaluate).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(170, 170, Bitmap.Config.ARGB_8888)));
		controller.resume();
		// With one photo added the grid has two entries.
		assertEquals(2, grid.getAdapter().getCount());

		((RatingBar) evaluate.findViewById(R.id.evaluate_rb_wlfw)).setRating(3);
		content.setText("尺码正好，很柔软");
		// The counter shows characters left: 8 typed characters leave 132.
		assertEquals("132", text(evaluate, R.id.evaluate_content_num));
		click(evaluate.findViewById(R.id.evaluate_tjpl));
		waitFor(evaluate::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		JSONObject stored = null;
		// Order 3 has more than one evaluation, so the row for goods 104 is picked out.
		for (JSONObject e : Store.filter("evaluations", "orderid", "3"))
			if (e.getString("itemid").equals("104"))
				stored = e;
		assertEquals("尺码正好，很柔软", stored.getString("comment_content"));
		assertEquals("3", stored.getString("logistics_grade"));
		String image = stored.getString("comment_img");
		// The server stores the photo as a single jpg path under uploads and writes the file below
		// target.
		assertTrue(image, image.matches("uploads/[^,]+\\.jpg"));
		assertTrue(new File("target", image).isFile());

		// 重新打开订单，查看刚才的评价
		detail = detail("20240420093003");
		// After evaluating, the same row's button reads view evaluation.
		click(row((ListView) detail.findViewById(R.id.order_adapter_goods_mlv), 1), R.id.order_item_btn_pj, "查看评价");
		MyGoodsEvaluateActivity shown = next(detail, MyGoodsEvaluateActivity.class);
		waitFor(() -> text(shown, R.id.mygoods_evaluate_content).equals("尺码正好，很柔软"));
		assertEquals(3f, ((RatingBar) shown.findViewById(R.id.mygoods_rb_wlfw)).getRating(), 0);
		android.widget.GridView images = (android.widget.GridView) shown.findViewById(R.id.mygoods_evaluate_gv);
		assertEquals(1, images.getAdapter().getCount());
		images.performItemClick(null, 0, 0);
		// The viewer receives the same stored path.
		assertEquals(image, next(shown, LookImageActivity.class).getIntent().getStringExtra("url"));
	}

	@Test
	public void theAfterSaleListOpensCustomerService() throws Exception {
		AfterSale list = afterSaleList();
		// The right header button of the after-sale list opens customer service.
		click(list.findViewById(R.id.ll_right));
		assertEquals(ServiceMessageActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void detailButtonsFollowTheOrdersStatusAndRefund() throws Exception {
		insertUnpaidOrder();
		// 订单号 → 状态, 付款键, 取消键, 售后键 (null: 不显示)
		String[][] cases = { { "20240601120005", "待付款", "去付款", "取消订单", null },
				{ "20240501100001", "待发货", null, null, "申请售后" },
				{ "20240428150002", "待收货", "确认收货", "查看物流", "申请售后" },
				{ "20240420093003", "已完成", null, null, null } };
		// The order number is also the assertion message, so a failing case names its order.
		for (String[] c : cases) {
			OrderDetailActivity detail = detail(c[0]);
			assertEquals(c[0], c[1], text(detail, R.id.order_detail_tv_status));
			assertEquals(c[0], c[2], shownText(detail, R.id.order_detail_order_pay_bt));
			assertEquals(c[0], c[3], shownText(detail, R.id.order_detail_cancle_bt));
			assertEquals(c[0], c[4], shownText(detail, R.id.order_detail_order_bt));
		}
		// 已完成：每件商品可评价或查看评价
		ListView goods = (ListView) detail("20240420093003").findViewById(R.id.order_adapter_goods_mlv);
		// On the completed order, goods 0 is already evaluated and goods 1 is not.
		assertEquals("查看评价", shownText(row(goods, 0), R.id.order_item_btn_pj));
		assertEquals("评价", shownText(row(goods, 1), R.id.order_item_btn_pj));
		// 未完成：不能评价
		goods = (ListView) detail("20240428150002").findViewById(R.id.order_adapter_goods_mlv);
		// A shipped but not completed order hides the evaluate button.
		assertNull(shownText(row(goods, 0), R.id.order_item_btn_pj));
		// 申请售后后：显示售后状态，点击查看退款详情
		Store.find("orders", "orderid", "2").put("refund", "1");
		OrderDetailActivity detail = detail("20240428150002");
		click(detail, R.id.order_detail_order_bt, "退款中");
		assertEquals("2", next(detail, AfterSaleDeatil.class).getIntent().getStringExtra("orderid"));
	}

	// ---------------------------------------------------------------------------------------

	/** An unpaid order of user 1 with two goods, the newest of the user's orders. */
	private void insertUnpaidOrder() throws Exception {
		JSONArray items = new JSONArray()
				.put(item("101", "婴儿奶粉 1段 800g", "98.00", "1", "10.00"))
				.put(item("202", "黄油饼干 400g", "20.00", "2", "0.00"));
		// Order 5 has the latest createtime among user 1's orders, so it tops the all tab, and
		// orderstatus 0 makes it unpaid.
		Store.insert("orders", new JSONObject().put("orderid", "5").put("order_sn", "20240601120005").put("uid", "1")
				.put("orderstatus", "0").put("order_status", "0").put("order_amount", "148.00").put("refund", "0")
				.put("consignee", "小明").put("mobile", "13800000001").put("address", "广东省 深圳市 南山区 科技园路1号")
				.put("createtime", "1717214400").put("invoice", "").put("iteminfo", items));
	}

	private static JSONObject item(String id, String name, String price, String number, String carriage)
			throws Exception {
		// Each item starts unevaluated with iscomment 0 and an image path built from its id.
		return new JSONObject().put("itemid", id).put("itemname", name).put("img", "images/goods/" + id + ".png")
				.put("specvale", "").put("price", price).put("number", number).put("carriage", carriage)
				.put("iscomment", "0");
	}

	/** MainActivity on the 我的 tab, user 1 logged in. */
	private Activity myTab() throws Exception {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		// AccountTest.myTab builds the main screen on the 我的 tab once user 1 is stored.
		return AccountTest.myTab().get();
	}

	/** 退款/售后 opened from the 我的 tab. */
	private AfterSale afterSaleList() throws Exception {
		Activity main = myTab();
		// relative_stay_pay is the row that opens the after-sale list.
		click(main.findViewById(R.id.relative_stay_pay));
		return next(main, AfterSale.class);
	}

	/** UserOrderActivity as MyUserFm starts it, user 1 logged in. */
	private UserOrderActivity orders(String isCheck) {
		MySharedData.sharedata_WriteString(context, "user_id", "1");
		// is_check selects the tab the orders screen opens on, as the values all_order and
		// stay_pay show.
		return Robolectric.buildActivity(UserOrderActivity.class,
				new Intent(context, UserOrderActivity.class).putExtra("is_check", isCheck)).setup().get();
	}

	/** The order numbers the loaded order list shows, top down. */
	private static List<String> orderNumbers(UserOrderActivity orders) throws Exception {
		ListView list = ((PullToRefreshListView) orders.findViewById(R.id.my_order_listview)).getRefreshableView();
		// Waits for either the first loaded page or the empty view.
		waitFor(() -> list.getAdapter() != null || orders.findViewById(R.id.ll_order_null).isShown());
		List<String> numbers = new ArrayList<String>();
		// Positions run between the list's header and footer views, and the order-number label
		// prefix is stripped from each row.
		for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			numbers.add(text(row(list, i), R.id.order_item_tv_ordernum).replace("订单号：", ""));
		return numbers;
	}

	/** OrderDetailActivity opened by a tap on the order's row of 全部订单. */
	private OrderDetailActivity detail(String orderSn) throws Exception {
		UserOrderActivity orders = orders("all_order");
		// indexOf gives the position among orders only, so the header count is added back to reach
		// the list row.
		int position = orderNumbers(orders).indexOf(orderSn);
		ListView list = ((PullToRefreshListView) orders.findViewById(R.id.my_order_listview)).getRefreshableView();
		click(row(list, position + list.getHeaderViewsCount()));
		return next(orders, OrderDetailActivity.class);
	}

	/** The row view the list's adapter makes for a position. */
	private static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// A null convert view makes the adapter build a fresh row for the position, bound to the
		// same data as the shown one.
		return adapter.getView(position, null, list);
	}

	/** The text of a visible view, or null when hidden. */
	private static String shownText(Activity activity, int id) {
		return shownText(activity.findViewById(android.R.id.content), id);
	}

	private static String shownText(View root, int id) {
		TextView view = (TextView) root.findViewById(id);
		// A view counts as hidden when it or any ancestor is not VISIBLE; the walk stops at the
		// root, whose parent is not a View.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
			if (v.getVisibility() != View.VISIBLE)
				return null;
		return view.getText().toString();
	}

	/** Clicks a view after checking its label. */
	private static void click(Activity activity, int id, String label) {
		click(activity.findViewById(android.R.id.content), id, label);
	}

	private static void click(View root, int id, String label) {
		// Checking the label first means a hidden view fails on null instead of being clicked.
		assertEquals(label, shownText(root, id));
		click(root.findViewById(id));
	}

	private static void deleteAll(File file) {
		// listFiles is null for plain files and missing paths, which ends the recursion; children
		// go first because a folder must be empty to be deleted.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteAll(child);
		file.delete();
	}
}
