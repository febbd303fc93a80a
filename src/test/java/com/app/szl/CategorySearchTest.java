/*
 * Robolectric tests of browsing and search against the shop server: the category tab, a
 * sub-category's goods page, the goods result list and the search page. The result list runs in
 * three modes, chosen by CRA_STATUS in the "bundle" extra: 1 for brand, 2 for category, 3 for
 * keyword. The search page shows recent and hot keywords plus typed suggestions. Helpers read the
 * texts that adapters or shown views draw. Each test then waits for background requests and looper
 * work with waitFor, and follows started intents with next or the shadow of the activity. Tests
 * seed the server tables through Store, for example search history per user, and check them
 * afterwards.
 */
package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.szl.activity.goods.CategoryResultActivity;
import com.app.szl.activity.goods.GoodsDetailActivity;
import com.app.szl.activity.goods.GoodsSelectActivity;
import com.app.szl.activity.goods.SearchActivity;
import com.app.szl.activity.main.MainActivity;
import com.app.szl.fragment.GoodCateFm;
import com.app.utils.MySharedData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Store;

public class CategorySearchTest extends AppTestBase {

	/** The texts of the shown TextViews under root, in order. */
	static List<String> texts(View root) {
		// Depth-first, parent before children. Views that are not shown are left out, and so is
		// everything under a hidden parent, because isShown checks the whole chain.
		List<String> out = new ArrayList<String>();
		if (root instanceof TextView && root.isShown())
			out.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return out;
	}

	/** The texts of one id in each row of a list or grid, as its adapter draws them. */
	static List<String> column(android.widget.AbsListView list, int id) {
		List<String> out = new ArrayList<String>();
		// Every row is built fresh through getView with no view to reuse, so rows off screen count
		// as well. The adapter is re-checked on each pass, and a null adapter gives an empty list.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows without the id, such as a group header among goods rows, are skipped. That is
			// why a list of several rows can yield one entry.
			if (row.findViewById(id) != null)
				out.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return out;
	}

	static List<String> gridNames(Activity a) {
		GridView grid = (GridView) a.findViewById(R.id.gd_category);
		// null until the category tab has been inflated, so a waitFor comparing it with a list
		// simply keeps waiting.
		return grid == null ? null : column(grid, R.id.tv_name);
	}

	static Bundle bundleOf(Intent intent) {
		return intent.getBundleExtra("bundle");
	}

	static Intent resultIntent(Bundle bundle) {
		return new Intent(RuntimeEnvironment.getApplication(), CategoryResultActivity.class).putExtra("bundle", bundle);
	}

	static Bundle bundle(Object... keysAndValues) {
		Bundle b = new Bundle();
		// Arguments come in key/value pairs: Integer values go in with putInt and all others are
		// cast to String. Example: bundle("CRA_STATUS", 1, "brandId", "3") holds int 1 and string
		// "3". An odd count runs past the array's end.
		for (int i = 0; i < keysAndValues.length; i += 2)
			if (keysAndValues[i + 1] instanceof Integer)
				b.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
			else
				b.putString((String) keysAndValues[i], (String) keysAndValues[i + 1]);
		return b;
	}

	/** Opens the goods list with the bundle given and waits for its first page. */
	static CategoryResultActivity resultList(Bundle bundle) throws Exception {
		CategoryResultActivity a = Robolectric.buildActivity(CategoryResultActivity.class, resultIntent(bundle)).setup().get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.plv_cate_res)).getRefreshableView();
		// Waits only for the first page's adapter to exist, not for any particular row count.
		waitFor(() -> list.getAdapter() != null);
		return a;
	}

	static List<String> resultNames(Activity a) {
		return column(((PullToRefreshListView) a.findViewById(R.id.plv_cate_res)).getRefreshableView(), R.id.item_tv_title);
	}

	/** Pulls the list up from its end, as a finger does. */
	static void pullUp(PullToRefreshListView plv) {
		ListView list = plv.getRefreshableView();
		// Scrolls to the end first, at most 50 steps of 200 px, so the pull starts where the view
		// allows a pull-up. The touch then moves from y 300 to y 100, 200 px upward.
		for (int i = 0; i < 50 && list.canScrollVertically(1); i++)
			list.scrollListBy(200);
		plv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		plv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	@Test
	public void categoryTabShowsTheChosenCategorysChildren() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_radio);
		tabs.check(R.id.radio_goodscate);
		// The tab opens with the first left category chosen, and the grid lists its children.
		waitFor(() -> Arrays.asList("奶粉", "纸尿裤").equals(gridNames(main)));
		ListView left = (ListView) main.findViewById(R.id.category_left_list);
		assertEquals(Arrays.asList("母婴用品", "食品饮料", "美妆个护"), column(left, R.id.tv_item));

		// 换到首页再回来
		tabs.check(R.id.radio_home);
		idleWhenQuiet();
		// Switching to home and back must redraw the same children instead of an empty grid.
		tabs.check(R.id.radio_goodscate);
		waitFor(() -> Arrays.asList("奶粉", "纸尿裤").equals(gridNames(main)));

		// Position 2 of the left list is the third category, whose children replace the grid.
		left.performItemClick(left.getChildAt(2), 2, 2);
		waitFor(() -> Arrays.asList("面膜", "洗护").equals(gridNames(main)));

		// 首页跳到分类标签的某一类
		tabs.check(R.id.radio_home);
		idleWhenQuiet();
		// Calling both methods switches to the category tab with left item 1 chosen. The second
		// idle and re-check prove that no later callback puts the default category back.
		main.SelectFragment();
		GoodCateFm.SelectFragment(1);
		waitFor(() -> Arrays.asList("零食", "咖啡").equals(gridNames(main)));
		idleWhenQuiet();
		assertEquals(Arrays.asList("零食", "咖啡"), gridNames(main));
	}

	@Test
	public void subCategoryOpensItsGoodsAndTheirLists() throws Exception {
		// fragmentId 2 opens MainActivity straight on the category tab.
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentId", 2)).setup().get();
		waitFor(() -> Arrays.asList("奶粉", "纸尿裤").equals(gridNames(main)));
		GridView grid = (GridView) main.findViewById(R.id.gd_category);
		// Grid item 1 is the second child category, whose name becomes the title of the next
		// screen.
		grid.performItemClick(grid.getChildAt(1), 1, 1);

		GoodsSelectActivity select = next(main, GoodsSelectActivity.class);
		assertEquals("纸尿裤", ((TextView) select.findViewById(R.id.title)).getText().toString());
		PullToRefreshListView plv = (PullToRefreshListView) select.findViewById(R.id.goods_select_plv);
		ListView list = plv.getRefreshableView();
		waitFor(() -> list.getChildCount() > 2);
		// Only the group header row has the count view, so the list yields a single entry.
		assertEquals(Arrays.asList("共2个产品，"), column(list, R.id.layout_goodstype_num_tv));
		assertEquals(Arrays.asList("纸尿裤 L码 52片", "纸尿裤 M码 60片"), column(list, R.id.item_tv_title));

		// 查看全部：本分类的商品列表
		list.getChildAt(1).findViewById(R.id.layout_goodstype_ckqb_ll).performClick();
		Intent all = shadowOf(select).getNextStartedActivity();
		assertEquals("12", bundleOf(all).getString("categoryId"));
		assertEquals(2, bundleOf(all).getInt("CRA_STATUS"));

		// 一件商品：同分类同品牌的列表
		list.performItemClick(list.getChildAt(2), 2, 2);
		CategoryResultActivity result = next(select, CategoryResultActivity.class);
		assertEquals("小熊", ((TextView) result.findViewById(R.id.title)).getText().toString());
		waitFor(() -> Arrays.asList("纸尿裤 L码 52片").equals(resultNames(result)));
	}

	@Test
	public void searchRowOpensTheWholeListPageByPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentId", 2)).setup().get();
		waitFor(() -> gridNames(main) != null);
		main.findViewById(R.id.fragment_home_search_ll).performClick();
		CategoryResultActivity result = next(main, CategoryResultActivity.class);
		// The search bar on the category tab starts the result list in keyword mode.
		assertEquals(3, bundleOf(result.getIntent()).getInt("CRA_STATUS"));
		// The first page holds 10 goods. A pull-up adds the last 2, making 12, and a third pull
		// finds nothing more and shows a toast.
		waitFor(() -> resultNames(result).size() == 10);

		PullToRefreshListView plv = (PullToRefreshListView) result.findViewById(R.id.plv_cate_res);
		pullUp(plv);
		waitFor(() -> resultNames(result).size() == 12);
		assertEquals("沐浴露 750ml", resultNames(result).get(11));
		pullUp(plv);
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goodsListByBrandCategoryOrKeyword() throws Exception {
		// A fresh result activity is built for each mode, and each one waits for its own first
		// page.
		CategoryResultActivity brand = resultList(bundle("CRA_STATUS", 1, "brandId", "3"));
		assertEquals(Arrays.asList("坚果礼盒 750g", "黄油饼干 400g"), resultNames(brand));

		CategoryResultActivity cat = resultList(bundle("CRA_STATUS", 2, "categoryId", "1", "title", "母婴用品"));
		assertEquals("母婴用品", ((TextView) cat.findViewById(R.id.title)).getText().toString());
		assertEquals(4, resultNames(cat).size());
		// The key is written here as "brandid", in lowercase, and narrows the category list to
		// that brand's two goods.
		CategoryResultActivity catBrand = resultList(bundle("CRA_STATUS", 2, "categoryId", "1", "title", "贝贝乐", "brandid", "1"));
		assertEquals(Arrays.asList("婴儿奶粉 1段 800g", "纸尿裤 M码 60片"), resultNames(catBrand));

		CategoryResultActivity kw = resultList(bundle("CRA_STATUS", 3, "keywords", "面膜"));
		assertEquals("面膜", ((EditText) kw.findViewById(R.id.edt_top)).getText().toString());
		assertEquals(Arrays.asList("补水面膜 10片", "睡眠面膜 100ml"), resultNames(kw));
		// 改关键字再搜
		((EditText) kw.findViewById(R.id.edt_top)).setText("没有的东西");
		kw.findViewById(R.id.ll_right).performClick();
		waitFor(() -> kw.findViewById(R.id.ll_product_null).isShown());
		assertTrue(resultNames(kw).isEmpty());

		// 一行打开商品详情；返回时带结果码 11200
		ListView list = ((PullToRefreshListView) brand.findViewById(R.id.plv_cate_res)).getRefreshableView();
		// Position 2 is built through the adapter, like column, because it may not be laid out.
		// Its goods row opens the detail page for goods 202.
		list.getAdapter().getView(2, null, list).findViewById(R.id.goods_list_ll).performClick();
		Intent detail = shadowOf(brand).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("202", detail.getStringExtra("id"));
		// The back control finishes the list with result code 11200. The search page treats that
		// code as a signal to refresh its history.
		brand.findViewById(R.id.ll_left).performClick();
		assertTrue(brand.isFinishing());
		assertEquals(11200, shadowOf(brand).getResultCode());
	}

	static SearchActivity search(String uid) {
		// The user id is stored before the activity is built, because its history request is sent
		// during setup.
		MySharedData.sharedata_WriteString(RuntimeEnvironment.getApplication(), "user_id", uid);
		return Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	static List<String> chips(Activity a, int id) {
		return texts(a.findViewById(id));
	}

	static void history(String uid, String... keywords) throws Exception {
		// One history row per keyword, inserted in argument order.
		for (String k : keywords)
			Store.insert("search_history", new JSONObject().put("uid", uid).put("keywords", k));
	}

	@Test
	public void searchPageShowsRecentAndHotKeywords() throws Exception {
		history("1", "咖啡", "面膜");
		history("2", "奶粉");
		SearchActivity s = search("1");
		waitFor(() -> chips(s, R.id.flowlayout_hot).contains("纸尿裤"));
		// Recent keywords are user 1's only, newest first. Hot keywords cover every user's
		// history, so user 2's row appears there too.
		assertEquals(Arrays.asList("面膜", "咖啡"), chips(s, R.id.flowlayout_lately));
		assertEquals(Arrays.asList("咖啡", "面膜", "奶粉", "纸尿裤"), chips(s, R.id.flowlayout_hot));

		// 未登录：没有搜索记录
		SearchActivity guest = search("");
		waitFor(() -> guest.findViewById(R.id.tv_laterly_null).isShown() && !chips(guest, R.id.flowlayout_hot).isEmpty());
		assertTrue(chips(guest, R.id.flowlayout_lately).isEmpty());
	}

	static ListView suggestions(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.pop_listview);
		// null unless the popup list is present, shown and has an adapter, so waitFor can simply
		// test for non-null.
		return list != null && list.isShown() && list.getAdapter() != null ? list : null;
	}

	@Test
	public void typingShowsSuggestionsAndOneStartsItsSearch() throws Exception {
		SearchActivity s = search("1");
		// 服务器不给建议（空白词）之后，建议照常出现
		((EditText) s.findViewById(R.id.edt_top)).setText(" ");
		idleWhenQuiet();
		((EditText) s.findViewById(R.id.edt_top)).setText("咖啡");
		waitFor(() -> suggestions(s) != null);
		assertEquals(Arrays.asList("挂耳咖啡 10包", "速溶咖啡 30条"), column(suggestions(s), R.id.display_search_text));
		// While the suggestions show, the history area is hidden.
		assertTrue(!s.findViewById(R.id.ll_refresh).isShown());

		ListView list = suggestions(s);
		// A suggestion starts the result list for result in keyword mode with its own text,
		// records that text on the server, and closes the popup.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent result = shadowOf(s).getNextStartedActivityForResult().intent;
		assertEquals(CategoryResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("速溶咖啡 30条", bundleOf(result).getString("keywords"));
		assertEquals(3, bundleOf(result).getInt("CRA_STATUS"));
		waitFor(() -> Store.find("search_history", "keywords", "速溶咖啡 30条") != null);
		assertNull(suggestions(s));

		// 返回键先收起建议
		((EditText) s.findViewById(R.id.edt_top)).setText("咖");
		waitFor(() -> suggestions(s) != null);
		// With suggestions open, back only closes them and shows the history again; the page stays
		// open.
		s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(suggestions(s) == null && s.findViewById(R.id.ll_refresh).isShown() && !s.isFinishing());

		// 清空输入：建议收起
		((EditText) s.findViewById(R.id.edt_top)).setText("咖");
		waitFor(() -> suggestions(s) != null);
		((EditText) s.findViewById(R.id.edt_top)).setText("");
		waitFor(() -> suggestions(s) == null && s.findViewById(R.id.ll_refresh).isShown());
	}

	@Test
	public void searchRecordsTheKeywordAndTheReturnRefreshesHistory() throws Exception {
		MySharedData.sharedata_WriteString(RuntimeEnvironment.getApplication(), "user_id", "1");
		ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
		SearchActivity s = c.get();
		waitFor(() -> s.findViewById(R.id.tv_laterly_null).isShown() && !chips(s, R.id.flowlayout_hot).isEmpty());
		((EditText) s.findViewById(R.id.edt_top)).setText("面膜");
		waitFor(() -> suggestions(s) != null);
		s.findViewById(R.id.ll_right).performClick();
		// Pausing and stopping stand in for the result list covering the page, so that restart and
		// resume can follow later.
		c.pause().stop();
		Intent result = shadowOf(s).getNextStartedActivityForResult().intent;
		assertEquals("面膜", bundleOf(result).getString("keywords"));
		waitFor(() -> Store.find("search_history", "keywords", "面膜") != null);
		assertEquals("1", Store.find("search_history", "keywords", "面膜").optString("uid"));

		// 列表页返回 11200：记录刷新
		shadowOf(s).receiveResult(result, 11200, null);
		c.restart().resume();
		waitFor(() -> chips(s, R.id.flowlayout_lately).equals(Arrays.asList("面膜")));
		assertTrue(!s.findViewById(R.id.tv_laterly_null).isShown());

		// 点热门词同样搜索并记录
		findByText(s.findViewById(R.id.flowlayout_hot), "纸尿裤").performClick();
		assertEquals("纸尿裤", bundleOf(shadowOf(s).getNextStartedActivityForResult().intent).getString("keywords"));
		waitFor(() -> Store.find("search_history", "keywords", "纸尿裤") != null);
	}

	@Test
	public void clearingHistoryEmptiesIt() throws Exception {
		history("1", "咖啡", "面膜");
		history("2", "奶粉");
		SearchActivity s = search("1");
		waitFor(() -> chips(s, R.id.flowlayout_lately).size() == 2);
		// Clearing deletes only the current user's history rows, leaves user 2's row in place, and
		// shows the empty label.
		s.findViewById(R.id.delete).performClick();
		waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Store.filter("search_history", "uid", "1").isEmpty());
		assertEquals(1, Store.filter("search_history", "uid", "2").size());
		waitFor(() -> s.findViewById(R.id.tv_laterly_null).isShown());
		assertTrue(chips(s, R.id.flowlayout_lately).isEmpty());
	}

	@Test
	public void serverRefusalsAreShownAndEmptyCategoriesLeadNowhere() throws Exception {
		Intent unknownCat = new Intent(RuntimeEnvironment.getApplication(), GoodsSelectActivity.class)
				.putExtra("bundle", bundle("categoryId", "99", "title", "无"));
		// Category 99 is unknown, so the server refuses it and the page shows the server's message
		// as a toast. Brand 99 fails the same way in brand mode.
		Robolectric.buildActivity(GoodsSelectActivity.class, unknownCat).setup();
		waitFor(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
		Robolectric.buildActivity(CategoryResultActivity.class, resultIntent(bundle("CRA_STATUS", 1, "brandId", "99"))).setup();
		waitFor(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));

		// 没有商品的子分类：共0个产品，查看全部不跳转
		Store.insert("categories", new JSONObject().put("typeid", "13").put("typename", "玩具").put("wximg", "images/cat/13.png").put("parent", "1"));
		Intent empty = new Intent(RuntimeEnvironment.getApplication(), GoodsSelectActivity.class)
				.putExtra("bundle", bundle("categoryId", "13", "title", "玩具"));
		GoodsSelectActivity select = Robolectric.buildActivity(GoodsSelectActivity.class, empty).setup().get();
		ListView list = ((PullToRefreshListView) select.findViewById(R.id.goods_select_plv)).getRefreshableView();
		waitFor(() -> list.getChildCount() > 1 && findByText(list, "共0个产品，") != null);
		list.getChildAt(1).findViewById(R.id.layout_goodstype_ckqb_ll).performClick();
		assertNull(shadowOf(select).getNextStartedActivity());

		// 分类表为空：分类页提示
		Store.table("categories").clear();
		Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentId", 2)).setup();
		waitFor(() -> "暂无分类".equals(ShadowToast.getTextOfLatestToast()));
	}
}
