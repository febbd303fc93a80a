package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in shop server: categories, search and goods lists. Categories and goods come from the
 * seed tables "categories" and "goods"; each search a user records is a row of the table
 * "search_history" (uid, keywords), oldest first.
 */
class GoodsApi {

	static final int KEYWORDS_MAX = 10;

	static void routes() {
		// Const.CategoryUrl: the top categories (wximg is shown as is, so it is a full address).
		register("api/category", req -> {
			JSONArray lists = new JSONArray();
			for (JSONObject c : Store.filter("categories", "parent", "0"))
				lists.put(new JSONObject().put("typeid", c.optString("typeid")).put("typename", c.optString("typename"))
						.put("wximg", ShopServer.domain() + c.optString("wximg")));
			if (lists.length() == 0)
				return reply("0", "msg", "暂无分类");
			return reply("1", "lists", lists);
		});

		// Const.UrlGetCategory?typeid=: the child categories of one category (imgpath is a full address).
		register("api/category_child", req -> {
			if (Store.find("categories", "typeid", req.get("typeid")) == null)
				return reply("0", "msg", "分类不存在");
			JSONArray lists = new JSONArray();
			for (JSONObject c : Store.filter("categories", "parent", req.get("typeid")))
				lists.put(new JSONObject().put("typeid", c.optString("typeid")).put("typename", c.optString("typename"))
						.put("imgpath", ShopServer.domain() + c.optString("wximg")));
			return reply("1", "lists", lists);
		});

		// Const.UrlGetKeywords&userId=: the user's recent searches, newest first; none is a failure
		// (the app then shows its empty history).
		register("api/keywords", req -> {
			if (Store.find("users", "uid", req.get("userId")) == null)
				return reply("1", "msg", "请先登录");
			JSONArray keywords = new JSONArray();
			List<JSONObject> rows = Store.filter("search_history", "uid", req.get("userId"));
			for (int i = rows.size() - 1; i >= 0 && keywords.length() < KEYWORDS_MAX; i--)
				keywords.put(rows.get(i).optString("keywords"));
			if (keywords.length() == 0)
				return reply("1", "msg", "暂无搜索记录");
			return reply("0", "keywordsList", keywords);
		});

		// Const.UrlGetHotKeywords: the most searched keywords of all users, then the child
		// categories whose names occur in goods names.
		register("api/hot_keywords", req -> {
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (JSONObject row : Store.table("search_history"))
				counts.merge(row.optString("keywords"), 1, Integer::sum);
			List<String> hot = new ArrayList<String>(counts.keySet());
			hot.sort((a, b) -> counts.get(b) - counts.get(a));
			for (JSONObject c : Store.table("categories"))
				if (!c.optString("parent").equals("0") && !hot.contains(c.optString("typename"))
						&& !goodsNames(c.optString("typename")).isEmpty())
					hot.add(c.optString("typename"));
			JSONArray keywords = new JSONArray();
			for (int i = 0; i < hot.size() && i < KEYWORDS_MAX; i++)
				keywords.put(hot.get(i));
			return reply("0", "keywordsList", keywords);
		});

		// Const.UrlAddLaterSearch&keywords=&userId=: records a search as the user's newest.
		register("api/add_search", req -> {
			String uid = req.get("userId");
			String keywords = req.get("keywords").trim();
			if (Store.find("users", "uid", uid) == null)
				return reply("1", "msg", "请先登录");
			if (keywords.isEmpty())
				return reply("1", "msg", "请输入关键字");
			synchronized (Store.class) {
				Store.table("search_history").removeIf(
						row -> row.optString("uid").equals(uid) && row.optString("keywords").equals(keywords));
				Store.insert("search_history", new JSONObject().put("uid", uid).put("keywords", keywords));
			}
			return reply("0", "msg", "添加成功");
		});

		// Const.UrlClearLaterSearch&userId=: forgets the user's searches.
		register("api/clear_search", req -> {
			String uid = req.get("userId");
			if (Store.find("users", "uid", uid) == null)
				return reply("1", "msg", "请先登录");
			synchronized (Store.class) {
				Store.table("search_history").removeIf(row -> row.optString("uid").equals(uid));
			}
			return reply("0", "msg", "清除成功");
		});

		// Const.UrlRelatedKeyWords&keyword=: the names of the goods whose name holds the keyword.
		register("api/related_keywords", req -> {
			String keyword = req.get("keyword").trim();
			if (keyword.isEmpty())
				return reply("1", "msg", "请输入关键字");
			JSONArray list = new JSONArray();
			for (String name : goodsNames(keyword))
				if (list.length() < KEYWORDS_MAX)
					list.put(name);
			return reply("0", "list", list);
		});

		// Const.UrlGoodsList?typeid=&brandid=&keywords=&page=: one page of the goods of a category
		// (a top category holds its children's goods), of a brand and/or whose name holds the
		// keywords; an empty parameter does not filter. The page is given twice: items/totalpage
		// for the goods list screen, lists/itemTotalNum/pagearr for the sub-category screen.
		register("api/goods_list", req -> {
			String typeid = req.get("typeid");
			String brandid = req.get("brandid");
			String keywords = req.get("keywords").trim().toLowerCase();
			int page = Math.max(1, req.getInt("page", 1));
			if (!typeid.isEmpty() && Store.find("categories", "typeid", typeid) == null)
				return reply("0", "msg", "分类不存在");
			if (!brandid.isEmpty() && Store.find("brands", "brand_id", brandid) == null)
				return reply("0", "msg", "品牌不存在");

			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject g : Store.table("goods")) {
				if (!typeid.isEmpty() && !inCategory(g, typeid))
					continue;
				if (!brandid.isEmpty() && !g.optString("brand_id").equals(brandid))
					continue;
				if (!keywords.isEmpty() && !g.optString("itemname").toLowerCase().contains(keywords))
					continue;
				found.add(g);
			}

			int pagetotal = Math.max(1, Store.pages(found.size()));
			JSONArray items = new JSONArray();
			JSONArray lists = new JSONArray();
			for (JSONObject g : Store.page(found, page)) {
				items.put(new JSONObject().put("itemid", g.optString("itemid")).put("itemimg", g.optString("itemimg"))
						.put("itemname", g.optString("itemname")).put("price", g.optString("price"))
						.put("bn", g.optString("bn")));
				JSONObject brand = Store.find("brands", "brand_id", g.optString("brand_id"));
				lists.put(new JSONObject().put("itemimg", g.optString("itemimg")).put("itemname", g.optString("itemname"))
						.put("propertyvalue", g.optString("bn")).put("price", g.optString("price"))
						.put("brandid", g.optString("brand_id")).put("typeid", g.optString("cat_id"))
						.put("salenum", String.valueOf(salenum(g.optString("itemid"))))
						.put("title", brand == null ? g.optString("itemname") : brand.optString("brand_name"))
						.put("storeinfo", ""));
			}
			JSONObject pagearr = new JSONObject().put("pagetotal", pagetotal).put("nextpage", Math.min(page + 1, pagetotal))
					.put("prevpage", Math.max(page - 1, 1)).put("pagesize", Store.PAGE_SIZE)
					.put("count", String.valueOf(found.size())).put("page", page);
			return reply("1", "msg", found.isEmpty() ? "暂无相关商品" : "", "totalpage", pagetotal, "items", items,
					"itemTotalNum", String.valueOf(found.size()), "lists", lists, "pagearr", pagearr);
		});
	}

	/** The distinct names of the goods whose name holds the keyword (ignoring case), in table order. */
	static List<String> goodsNames(String keyword) throws Exception {
		List<String> names = new ArrayList<String>();
		for (JSONObject g : Store.table("goods")) {
			String name = g.optString("itemname");
			if (name.toLowerCase().contains(keyword.toLowerCase()) && !names.contains(name))
				names.add(name);
		}
		return names;
	}

	/** Whether the goods is in the category or in one of its children. */
	static boolean inCategory(JSONObject goods, String typeid) throws Exception {
		String cat = goods.optString("cat_id");
		if (cat.equals(typeid))
			return true;
		JSONObject c = Store.find("categories", "typeid", cat);
		return c != null && c.optString("parent").equals(typeid);
	}

	/** How many of the goods the orders that are not cancelled hold. */
	static int salenum(String itemid) throws Exception {
		int sold = 0;
		for (JSONObject order : Store.table("orders")) {
			if (order.optString("order_status").equals("2"))
				continue;
			JSONArray lines = order.optJSONArray("iteminfo");
			for (int i = 0; lines != null && i < lines.length(); i++)
				if (lines.getJSONObject(i).optString("itemid").equals(itemid))
					sold += lines.getJSONObject(i).optInt("number");
		}
		return sold;
	}
}
