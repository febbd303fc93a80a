/*
 * Exercises the delivery address screens under Robolectric against the fake server: the list
 * opened from the user tab, the add and edit form with its three chained region spinners, setting
 * a default and deleting, and picking or adding an address during checkout. Each test acts as user
 * 1 by writing user_id straight into shared preferences and seeds addresses in Store with
 * address(). Because region lists, rows and save replies arrive asynchronously, the helpers wait
 * for the expected text or spinner item before acting, and results between activities are handed
 * over by hand with receiveResult.
 */
package com.app.szl;

import static com.app.szl.AccountTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.szl.activity.address.AddOrModifiAddresActivity;
import com.app.szl.activity.address.AddressListActivity;
import com.app.szl.activity.goods.SettleAccountsActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.utils.MySharedData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import shopserver.Store;

/** Delivery addresses: the list from 我的, adding and editing with regions, default, delete, checkout. */
public class AddressTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void logIn() throws Exception {
		// Skips the login screens; the address screens read this as the current user.
		MySharedData.sharedata_WriteString(context, "user_id", "1");
	}

	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A missing intent compares as null, so the failure names the expected class.
		assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
		// Building from the same intent passes its extras to the new screen.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	static ActivityController<AddressListActivity> listFromMyTab() {
		MainActivity main = AccountTest.myTab().get();
		click(main.findViewById(R.id.ll_my_address));
		return open(main, AddressListActivity.class);
	}

	static void address(String id, String name, String p, String c, String d, String street, String isDefault) throws Exception {
		// Every seeded row belongs to user 1 with one fixed mobile; the region names are copied
		// from the regions table, so each id must exist there.
		Store.insert("addresses", new JSONObject().put("id", id).put("uid", "1").put("consignee", name).put("mobile", "13900000000")
				.put("province", p).put("city", c).put("district", d).put("province_name", region(p)).put("city_name", region(c))
				.put("district_name", region(d)).put("address", street).put("is_default", isDefault));
	}

	static String region(String id) throws Exception {
		// Throws NullPointerException for an unknown id, since find then returns null.
		return Store.find("regions", "id", id).getString("name");
	}

	static ListView rows(Activity list) {
		// PullToRefreshListView wraps the ListView that actually holds the rows.
		return ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
	}

	/** The shown list row that holds the text. */
	static View row(ListView list, String text) throws Exception {
		// Rows load asynchronously, so this waits for the text before scanning; only rows
		// currently attached to the list are searched.
		waitFor(() -> findByText(list, text) != null);
		for (int i = 0; i < list.getChildCount(); i++)
			if (findByText(list.getChildAt(i), text) != null)
				return list.getChildAt(i);
		return null;
	}

	static void tapRow(ListView list, String text) throws Exception {
		View row = row(list, text);
		int position = list.getPositionForView(row);
		// performItemClick calls the list's item listener as a tap would, with the row's position
		// and id.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	static String[] offered(Spinner spinner) {
		String[] items = new String[spinner.getCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = spinner.getItemAtPosition(i).toString();
		return items;
	}

	static void pick(Activity form, int spinnerId, String name) throws Exception {
		Spinner spinner = (Spinner) form.findViewById(spinnerId);
		waitFor(() -> Arrays.asList(offered(spinner)).contains(name));
		// Index of the name's first match; the wait above guarantees it is there.
		spinner.setSelection(Arrays.asList(offered(spinner)).indexOf(name));
		// Idling lets the selection listener, and any request it starts, run.
		idleWhenQuiet();
	}

	/** Waits until the spinner's list stays the same for a while: the region requests are all answered. */
	static void settled(Spinner spinner) throws Exception {
		// One-element arrays because the lambda may only capture effectively final locals.
		Object[] last = { null };
		int[] same = { 0 };
		waitFor(() -> {
			// Counts consecutive polls on which the adapter is the same object; any new adapter
			// resets the count to 0.
			same[0] = spinner.getAdapter() == last[0] ? same[0] + 1 : 0;
			last[0] = spinner.getAdapter();
			// 15 unchanged polls in a row count as settled.
			return same[0] >= 15;
		});
	}

	static void fill(Activity form, String name, String mobile, String street) {
		((EditText) form.findViewById(R.id.et_consignee)).setText(name);
		((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
		((EditText) form.findViewById(R.id.et_address)).setText(street);
	}

	static String selected(Activity form, int spinnerId) {
		Object item = ((Spinner) form.findViewById(spinnerId)).getSelectedItem();
		// Null when the spinner has no selection.
		return item == null ? null : item.toString();
	}

	static void back(ActivityController<?> screen) {
		// Walks the screen through leaving and coming back, so its onRestart, onStart and onResume
		// run again.
		screen.pause().stop().restart().start().resume();
	}

	@Test
	public void addingAnAddressWithRegionsPutsItOnTheServerAndInTheList() throws Exception {
		ActivityController<AddressListActivity> screen = listFromMyTab();
		AddressListActivity list = screen.get();
		assertEquals("收货地址", text(list, R.id.title));
		click(list.findViewById(R.id.tv_add_address));
		AddOrModifiAddresActivity form = open(list, AddOrModifiAddresActivity.class).get();

		pick(form, R.id.province_spinner, "北京市");
		Spinner city = (Spinner) form.findViewById(R.id.city_spinner);
		waitFor(() -> city.getCount() > 1);
		// The city list holds a placeholder first item followed by the one city of that province;
		// a count above 1 shows it has loaded.
		assertArrayEquals(new String[] { "市", "北京市" }, offered(city));
		pick(form, R.id.city_spinner, "北京市");
		pick(form, R.id.county_spinner, "海淀区");
		fill(form, "张三", "13900000000", "中关村1号");
		click(form.findViewById(R.id.btn_save_address));
		waitFor(form::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		JSONObject saved = Store.find("addresses", "consignee", "张三");
		// Region ids are stored, not names, and with no other address the new one is saved as
		// default.
		assertEquals("1|11|112|1", saved.getString("province") + "|" + saved.getString("city") + "|"
				+ saved.getString("district") + "|" + saved.getString("is_default"));
		back(screen);
		View row = row(rows(list), "北京市 北京市 海淀区 中关村1号");
		// The list reloads after back(), and the new row shows the default mark.
		assertTrue(row.findViewById(R.id.tv_is_default).isShown());
	}

	@Test
	public void editingAnAddressInTheLastProvinceStartsFromItsRegions() throws Exception {
		// Seeded as the default address in province 2, city 22, district 222.
		address("501", "王五", "2", "22", "222", "科技园1号", "1");
		ActivityController<AddressListActivity> screen = listFromMyTab();
		AddressListActivity list = screen.get();
		tapRow(rows(list), "王五");
		AddOrModifiAddresActivity form = open(list, AddOrModifiAddresActivity.class).get();

		waitFor(() -> "福田区".equals(selected(form, R.id.county_spinner)));
		// Waits out the last region replies so they cannot change the selection after the checks.
		settled((Spinner) form.findViewById(R.id.county_spinner));
		assertEquals("广东省 深圳市", selected(form, R.id.province_spinner) + " " + selected(form, R.id.city_spinner));
		// 下拉框的背景（箭头和留白）占去它自己的宽度，余下的要放得下选中的地名
		for (int id : new int[] { R.id.province_spinner, R.id.city_spinner, R.id.county_spinner }) {
			Spinner box = (Spinner) form.findViewById(id);
			TextView shown = (TextView) box.getSelectedView();
			// Estimates the text as textSize per character, so the width left after the
			// background's own width must be at least that.
			assertTrue(shown.getText() + " is seen", box.getWidth() - box.getBackground().getIntrinsicWidth() >= shown.getTextSize() * shown.length());
		}
		assertEquals("科技园1号", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
		// No toast appears while the form loads a saved address.
		assertNull(ShadowToast.getTextOfLatestToast());
		pick(form, R.id.county_spinner, "南山区");
		((EditText) form.findViewById(R.id.et_address)).setText("科技园2号");
		click(form.findViewById(R.id.btn_save_address));
		waitFor(form::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		JSONObject saved = Store.find("addresses", "id", "501");
		// Only the district changes, to 221; province and city stay as loaded.
		assertEquals("2|22|221", saved.getString("province") + "|" + saved.getString("city") + "|" + saved.getString("district"));
		back(screen);
		row(rows(list), "广东省 深圳市 南山区 科技园2号");
	}

	@Test
	public void setDefaultMovesTheMarkAndDeleteRemovesTheRow() throws Exception {
		address("501", "王五", "2", "22", "222", "科技园1号", "1");
		address("502", "赵六", "1", "11", "111", "东四1号", "0");
		ListView rows = rows(listFromMyTab().get());
		View other = row(rows, "赵六");
		assertFalse(other.findViewById(R.id.tv_is_default).isShown());

		click(other.findViewById(R.id.tv_modify_default));
		// Setting the default is answered asynchronously; the mark then leaves the old default
		// row.
		waitFor(() -> row(rows, "赵六").findViewById(R.id.tv_is_default).isShown());
		assertFalse(row(rows, "王五").findViewById(R.id.tv_is_default).isShown());
		// Both rows change on the server: the old default becomes 0 and the new one 1.
		assertEquals("0|1", Store.find("addresses", "id", "501").getString("is_default") + "|"
				+ Store.find("addresses", "id", "502").getString("is_default"));

		click(row(rows, "王五").findViewById(R.id.img_delete));
		// Deleting removes the row from both the list and Store while the other row stays.
		waitFor(() -> findByText(rows, "王五") == null);
		assertNull(Store.find("addresses", "id", "501"));
		assertNotNull(findByText(rows, "赵六"));
	}

	/**
	 * Opens checkout directly, with the goods fields passed as strings in the values bundle.
	 */
	static SettleAccountsActivity checkout() {
		Bundle values = new Bundle();
		for (String[] kv : new String[][] { { "goodsId", "101" }, { "PsStyle", "" }, { "GoodsIv", "images/goods/101.png" },
				{ "GoodsName", "商品" }, { "GoodsJj", "" }, { "GoodsPrice", "10.00" }, { "GoodsYf", "0" } })
			values.putString(kv[0], kv[1]);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettleAccountsActivity.class).putExtra("values", values);
		return Robolectric.buildActivity(SettleAccountsActivity.class, intent).setup().get();
	}

	@Test
	public void pickingAnAddressAtCheckoutHandsItBack() throws Exception {
		address("501", "王五", "2", "22", "222", "科技园1号", "1");
		address("502", "赵六", "1", "11", "111", "东四1号", "0");
		SettleAccountsActivity settle = checkout();
		// Checkout preloads the user's default address.
		waitFor(() -> "王五".equals(text(settle, R.id.tv_name)));
		click(settle.findViewById(R.id.ll_address));
		// peek leaves the intent queued for open() and keeps it to match the result later.
		Intent request = shadowOf(settle).peekNextStartedActivity();
		AddressListActivity list = open(settle, AddressListActivity.class).get();

		assertEquals("选择地址 管理", text(list, R.id.title) + " " + text(list, R.id.tv_right));
		// In picking mode the current address is marked with a check and the set-default control
		// is hidden.
		assertTrue(row(rows(list), "王五").findViewById(R.id.adress_adapter_iv).isShown());
		assertFalse(row(rows(list), "赵六").findViewById(R.id.adress_adapter_iv).isShown());
		assertFalse(row(rows(list), "赵六").findViewById(R.id.tv_modify_default).isShown());
		tapRow(rows(list), "赵六");
		assertTrue(list.isFinishing());
		// Robolectric does not route results between separately built activities, so the list's
		// result is passed to checkout by hand.
		shadowOf(settle).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// The address line joins province, city, district and street with no spaces.
		assertEquals("赵六 13900000000 北京市北京市东城区东四1号",
				text(settle, R.id.tv_name) + " " + text(settle, R.id.tv_moble) + " " + text(settle, R.id.tv_address));

		click(list.findViewById(R.id.ll_right));
		Intent manage = shadowOf(list).getNextStartedActivity();
		assertEquals(AddressListActivity.class.getName(), manage.getComponent().getClassName());
		// The title-bar button opens another address list with type 0 in the bundle extra.
		assertEquals("0", manage.getBundleExtra("bundle").getString("type"));
	}

	@Test
	public void addingAnAddressAtCheckoutHandsTheNewOneBack() throws Exception {
		SettleAccountsActivity settle = checkout();
		// With no address, checkout shows the add-address prompt.
		waitFor(() -> settle.findViewById(R.id.address_bottom).isShown());
		click(settle.findViewById(R.id.address_bottom));
		Intent request = shadowOf(settle).peekNextStartedActivity();
		AddOrModifiAddresActivity form = open(settle, AddOrModifiAddresActivity.class).get();
		pick(form, R.id.province_spinner, "广东省");
		pick(form, R.id.city_spinner, "广州市");
		pick(form, R.id.county_spinner, "越秀区");
		fill(form, "钱七", "13700000000", "北京路8号");
		click(form.findViewById(R.id.btn_save_address));
		waitFor(form::isFinishing);

		Intent result = shadowOf(form).getResultIntent();
		// The form's result carries the new address id from Store.
		assertEquals(Store.find("addresses", "consignee", "钱七").getString("id"), result.getStringExtra("addressId"));
		shadowOf(settle).receiveResult(request, shadowOf(form).getResultCode(), result);
		// After the result the address block is shown with the new address.
		assertTrue(settle.findViewById(R.id.ll_address).isShown());
		assertEquals("钱七 13700000000 广东省广州市越秀区北京路8号",
				text(settle, R.id.tv_name) + " " + text(settle, R.id.tv_moble) + " " + text(settle, R.id.tv_address));
	}

	@Test
	public void theFormWantsACountyAndShowsTheServersRefusal() throws Exception {
		ActivityController<AddressListActivity> screen = listFromMyTab();
		click(screen.get().findViewById(R.id.tv_add_address));
		AddOrModifiAddresActivity form = open(screen.get(), AddOrModifiAddresActivity.class).get();
		fill(form, "张三", "1390000", "中关村1号");
		pick(form, R.id.province_spinner, "广东省");
		pick(form, R.id.city_spinner, "深圳市");
		click(form.findViewById(R.id.btn_save_address));
		// With no county picked the form refuses locally, before any request.
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

		pick(form, R.id.county_spinner, "南山区");
		click(form.findViewById(R.id.btn_save_address));
		// With all regions set, the seven-digit mobile is refused through an asynchronous reply,
		// the form stays open and nothing is stored.
		waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertTrue(Store.table("addresses").isEmpty());
	}
}
