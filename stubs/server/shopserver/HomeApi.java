package shopserver;

import static shopserver.ShopServer.domain;
import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in shop server: the home area. The web pages of the home tab, the activity tab, the
 * flash sale, the brand topics and the O2O hall, built from the goods, categories, brands and
 * ads tables; the share data of those pages; the carousel, section goods and section banners of
 * the native home list; the version check and the update file.
 *
 * The pages' links use the literal http://www.shop.example/... forms that the app's link
 * handlers (HomeFm, FlashSaleFm, FlashSaleActivity) turn into native screens. FlashSaleActivity
 * reloads links of its own host with "mobile" replaced by "apps", so each page is served under
 * both folders.
 *
 * Tables: "ads" (seed) rows with cat_id "0" are the carousel, a row with a top category's id is
 * that category's section banner. "app_version" (rows: appversion, lappversion) holds the
 * server's version: its last row counts, and while it is empty the version is 1, which is not
 * newer than the app's, so no update dialog shows. A test raises it by inserting a row.
 */
class HomeApi {

	/** The literal site the link handlers recognise. */
	static final String SHOP = "http://www.shop.example/";

	static void routes() {
		// Const.HomeUrl?user_code=: the home tab's page.
		page("index.php", req -> homePage(req.get("user_code")));
		// Const.UrlActivity?user_code=: the activity tab's page.
		page("activity.php", req -> activityPage(req.get("user_code")));
		// Const.UrlFlashSale?user_code=: the flash sale.
		page("limitbuy.php", req -> flashSalePage(req.get("user_code")));
		// http://www.shop.example/apps/topic.php?topic_id=&user_code=: a brand's topic page.
		page("topic.php", req -> topicPage(req.get("topic_id")));
		// Const.UrlExperience: the O2O hall.
		page("topic_o2o.php", req -> experiencePage());

		// Const.UrlActivityShare&title=&tag=limit_sale|activity: what to share for the page open
		// in FlashSaleActivity. Success is "0" here.
		register("api/activity_share", req -> {
			String title = req.get("title");
			if (req.get("tag").equals("limit_sale")) {
				List<JSONObject> goods = flashSaleGoods();
				if (goods.isEmpty())
					return reply("1", "msg", "暂无抢购商品");
				JSONObject first = goods.get(0);
				return reply("0", "name", title.isEmpty() ? "限时抢购" : title,
						"img", domain() + first.getString("itemimg"),
						"desc", "限时抢购" + goods.size() + "件好货，" + first.getString("itemname") + "仅￥" + first.getString("price"),
						"url", domain() + "apps/limitbuy.php");
			}
			if (req.get("tag").equals("activity")) {
				for (JSONObject brand : Store.table("brands"))
					if (title.equals(topicTitle(brand)))
						return reply("0", "name", title, "img", domain() + brand.getString("brand_logo"),
								"desc", brand.getString("brand_name") + "专题，共" + brandGoods(brand).size() + "件商品",
								"url", SHOP + "apps/topic.php?topic_id=" + brand.getString("brand_id"));
				return reply("1", "msg", "没有可分享的活动");
			}
			return reply("1", "msg", "未知的分享类型");
		});

		// Const.UrlGetVersion: the server's version and where the update file is.
		register("api/version", req -> {
			JSONObject version = version();
			return reply("1", "appversion", version.getString("appversion"),
					"lappversion", version.optString("lappversion", "1"),
					"downlown", URLEncoder.encode(domain() + "download/szl.apk?v=" + version.getString("appversion"), "UTF-8"));
		});
		// The update file that "downlown" names (Const.VersionUrl).
		register("download/szl.apk", req -> "szl update package, version " + version().getString("appversion") + "\n");

		// Const.AdUrl: the carousel of the native home list.
		register("api/ad_carousel", req -> {
			JSONArray carousel = new JSONArray();
			for (JSONObject ad : carouselAds()) {
				JSONObject item = new JSONObject(ad.toString());
				item.remove("cat_id");
				// a web ad's jumpurl is loaded as it is
				item.put("jumpurl", jumpUrl(ad));
				carousel.put(item);
			}
			return reply("1", "carousel", carousel);
		});
		// Const.UrlGetCategoryTj: one section per top category with its goods.
		register("api/category_goods", req -> {
			JSONArray lists = new JSONArray();
			for (JSONObject category : topCategories()) {
				JSONArray goods = new JSONArray();
				for (JSONObject g : categoryGoods(category))
					goods.put(new JSONObject().put("itemid", g.getString("itemid")).put("itemname", g.getString("itemname"))
							.put("bn", g.getString("bn")).put("price", g.getString("price")).put("itemimg", g.getString("itemimg")));
				lists.put(new JSONObject().put("typeid", category.getString("typeid"))
						.put("typename", category.getString("typename")).put("lists", goods));
			}
			return reply("1", "lists", lists);
		});
		// Const.UrlGetCategoryAd: the banner of each section, in the same order as
		// api/category_goods (the app pairs them by index); null where a category has none.
		register("api/category_ad", req -> {
			JSONArray lists = new JSONArray();
			for (JSONObject category : topCategories()) {
				JSONObject banner = null;
				for (JSONObject ad : Store.filter("ads", "cat_id", category.getString("typeid"))) {
					banner = new JSONObject();
					for (String key : new String[] { "itemid", "adimgurl", "activityid", "createtime", "adid", "adname", "status" })
						banner.put(key, ad.getString(key));
					banner.put("jumpurl", jumpUrl(ad));
					break;
				}
				lists.put(new JSONObject().put("typeid", category.getString("typeid"))
						.put("typename", category.getString("typename")).put("lists", banner == null ? JSONObject.NULL : banner));
			}
			return reply("1", "msg", "", "lists", lists);
		});
	}

	/** A page under mobile/ and its apps/ twin. */
	private static void page(String name, ShopServer.Api api) {
		register("mobile/" + name, api);
		register("apps/" + name, api);
	}

	// ---- pages ----

	private static String homePage(String userCode) throws Exception {
		StringBuilder b = new StringBuilder();
		loginLink(b, userCode);
		b.append("<div>");
		for (JSONObject ad : carouselAds()) {
			String href;
			if (ad.getString("status").equals("0"))
				href = SHOP + "apps/goods.php?id=" + ad.getString("itemid");
			else if (ad.getString("status").equals("2"))
				href = affiche(ad.getString("adid"), "mobile/category.php?c_id=" + ad.getString("jumpurl"));
			else
				href = jumpUrl(ad);
			b.append(link(href, img(ad.getString("adimgurl")) + esc(ad.getString("adname")))).append(' ');
		}
		b.append("</div><p>").append(link(SHOP + "apps/limitbuy.php", "限时抢购")).append(" | ")
				.append(link(SHOP + "mobile/topic_o2o.php", "O2O体验馆")).append("</p>");

		// 分类、品牌、搜索：affiche 广告链接
		b.append("<h4>分类</h4><p>");
		for (JSONObject category : topCategories())
			b.append(link(affiche(category.getString("typeid"), "mobile/category.php?c_id=" + category.getString("typeid")),
					img(category.getString("wximg")) + esc(category.getString("typename")))).append(' ');
		b.append("</p><h4>品牌专区</h4><p>");
		for (JSONObject brand : Store.table("brands"))
			b.append(link(affiche(brand.getString("brand_id"), "mobile/brands.php?b_id=" + brand.getString("brand_id")),
					esc(brand.getString("brand_name")))).append(' ');
		b.append("</p>");
		topicLinks(b);
		b.append("<h4>热门搜索</h4><p>");
		List<JSONObject> children = childCategories();
		for (int i = 0; i < children.size(); i++) {
			JSONObject child = children.get(i);
			// 两种搜索链接交替出现
			String uri = i % 2 == 0 ? "mobile/search.php?encode=" + encodeKeywords(child.getString("typename"))
					: "mobile/search.php?keywords=" + URLEncoder.encode(child.getString("typename"), "UTF-8");
			b.append(link(affiche(child.getString("typeid"), uri), esc(child.getString("typename")))).append(' ');
		}
		b.append("</p><h4>推荐商品</h4>");
		for (JSONObject g : Store.table("goods"))
			b.append(goodsItem(SHOP + "apps/goods.php?id=", g));
		return ShopServer.html("首页", b.toString());
	}

	private static String activityPage(String userCode) throws Exception {
		StringBuilder b = new StringBuilder();
		loginLink(b, userCode);
		b.append("<p>").append(link(SHOP + "apps/limitbuy.php", "限时抢购")).append("</p>");
		topicLinks(b);
		b.append("<h4>分类活动</h4><p>");
		for (JSONObject category : topCategories())
			b.append(link(SHOP + "apps/category.php?c_id=" + category.getString("typeid"), esc(category.getString("typename")))).append(' ');
		for (JSONObject child : childCategories())
			b.append(link(affiche(child.getString("typeid"), "mobile/category.php?c_id=" + child.getString("typeid")),
					esc(child.getString("typename")))).append(' ');
		b.append("</p><h4>热门搜索</h4><p>");
		List<JSONObject> children = childCategories();
		for (int i = 0; i < children.size(); i++) {
			String name = children.get(i).getString("typename");
			String href = i % 2 == 0 ? SHOP + "mobile/search.php?encode=" + encodeKeywords(name)
					: affiche(children.get(i).getString("typeid"), "mobile/search.php?keywords=" + URLEncoder.encode(name, "UTF-8"));
			b.append(link(href, esc(name))).append(' ');
		}
		b.append("</p><h4>活动商品</h4>");
		for (JSONObject g : flashSaleGoods())
			b.append(goodsItem(SHOP + "mobile/goods.php?id=", g));
		return ShopServer.html("最新活动", b.toString());
	}

	private static String flashSalePage(String userCode) throws Exception {
		StringBuilder b = new StringBuilder();
		loginLink(b, userCode);
		List<JSONObject> goods = flashSaleGoods();
		if (goods.isEmpty())
			b.append("<p>暂无抢购商品</p>");
		for (JSONObject g : goods)
			b.append(goodsItem(SHOP + "apps/goods.php?id=", g));
		b.append("<p>").append(link(domain() + "mobile/activity.php", "更多活动")).append(" | ")
				.append(link(domain() + "mobile/index.php", "返回首页")).append("</p>");
		return ShopServer.html("限时抢购", b.toString());
	}

	private static String topicPage(String topicId) throws Exception {
		JSONObject brand = Store.find("brands", "brand_id", topicId);
		if (brand == null)
			return ShopServer.html("专题", "<p>该专题不存在</p>");
		StringBuilder b = new StringBuilder();
		b.append("<p>").append(img(brand.getString("brand_logo"))).append(esc(brand.getString("brand_name"))).append("</p>");
		for (JSONObject g : brandGoods(brand))
			b.append(goodsItem(SHOP + "mobile/goods.php?id=", g));
		b.append("<h4>其他专题</h4><p>");
		for (JSONObject other : Store.table("brands"))
			if (other != brand)
				b.append(link(domain() + "mobile/topic.php?topic_id=" + other.getString("brand_id"), esc(topicTitle(other)))).append(' ');
		b.append("</p>");
		return ShopServer.html(topicTitle(brand), b.toString());
	}

	private static String experiencePage() throws Exception {
		StringBuilder b = new StringBuilder("<p>到店体验，线上下单</p>");
		for (JSONObject category : topCategories()) {
			b.append("<h4>").append(esc(category.getString("typename"))).append("体验区</h4>");
			for (JSONObject g : categoryGoods(category))
				b.append(goodsItem(domain() + "mobile/goods.php?id=", g));
		}
		return ShopServer.html("O2O体验馆", b.toString());
	}

	// ---- page parts ----

	private static void loginLink(StringBuilder b, String userCode) {
		if (userCode.isEmpty())
			b.append("<p>").append(link(SHOP + "apps/shop/login?log=true", "登录")).append("后查看专属优惠</p>");
	}

	private static void topicLinks(StringBuilder b) throws Exception {
		b.append("<h4>品牌专题</h4><p>");
		for (JSONObject brand : Store.table("brands"))
			b.append(link(affiche(brand.getString("brand_id"), "mobile/topic.php?topic_id=" + brand.getString("brand_id")),
					esc(topicTitle(brand)))).append(' ');
		b.append("</p>");
	}

	private static String goodsItem(String prefix, JSONObject g) throws Exception {
		return "<p>" + link(prefix + g.getString("itemid"), img(g.getString("itemimg")) + esc(g.getString("itemname")))
				+ " ￥" + esc(g.getString("price")) + " <s>￥" + esc(g.getString("market_price")) + "</s> "
				+ esc(g.getString("bn")) + (g.getInt("stock") > 0 ? "" : "（已抢光）") + "</p>";
	}

	/** An ad link: affiche.php?ad_id=<id>&uri=<the shop's address>. */
	private static String affiche(String id, String uri) {
		return SHOP + "apps/affiche.php?ad_id=" + id + "&uri=" + SHOP + uri;
	}

	private static String encodeKeywords(String keywords) throws Exception {
		String json = new JSONObject().put("keywords", keywords).toString();
		return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	/** The href is written as it is, so the page holds the literal addresses. */
	private static String link(String href, String text) {
		return "<a href=\"" + href + "\">" + text + "</a>";
	}

	private static String img(String path) {
		return "<img src=\"" + esc(domain() + path) + "\" width=\"48\" height=\"48\">";
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- data ----

	static String topicTitle(JSONObject brand) throws Exception {
		return brand.getString("brand_name") + "专题";
	}

	private static List<JSONObject> carouselAds() throws Exception {
		List<JSONObject> ads = new ArrayList<JSONObject>(Store.filter("ads", "cat_id", "0"));
		ads.sort(Comparator.comparingInt(ad -> Integer.parseInt(ad.optString("sortid", "0"))));
		return ads;
	}

	/** A web ad's relative jumpurl becomes an address on this server. */
	private static String jumpUrl(JSONObject ad) throws Exception {
		String url = ad.getString("jumpurl");
		if (ad.getString("status").equals("1") && !url.startsWith("http"))
			return domain() + url;
		return url;
	}

	private static List<JSONObject> topCategories() throws Exception {
		return Store.filter("categories", "parent", "0");
	}

	private static List<JSONObject> childCategories() throws Exception {
		List<JSONObject> children = new ArrayList<JSONObject>();
		for (JSONObject category : Store.table("categories"))
			if (!category.getString("parent").equals("0"))
				children.add(category);
		return children;
	}

	/** The goods of a top category and of its children. */
	private static List<JSONObject> categoryGoods(JSONObject top) throws Exception {
		List<JSONObject> goods = new ArrayList<JSONObject>();
		for (JSONObject g : Store.table("goods"))
			if (GoodsApi.inCategory(g, top.getString("typeid")))
				goods.add(g);
		return goods;
	}

	private static List<JSONObject> brandGoods(JSONObject brand) throws Exception {
		return Store.filter("goods", "brand_id", brand.getString("brand_id"));
	}

	/** Goods in stock below their market price, the biggest saving first. */
	private static List<JSONObject> flashSaleGoods() throws Exception {
		List<JSONObject> goods = new ArrayList<JSONObject>();
		for (JSONObject g : Store.table("goods"))
			if (g.getInt("stock") > 0 && saving(g).signum() > 0)
				goods.add(g);
		goods.sort((a, b) -> {
			try {
				return saving(b).compareTo(saving(a));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return goods;
	}

	private static BigDecimal saving(JSONObject g) throws Exception {
		return new BigDecimal(g.getString("market_price")).subtract(new BigDecimal(g.getString("price")));
	}

	private static JSONObject version() throws Exception {
		List<JSONObject> rows = Store.table("app_version");
		if (rows.isEmpty())
			return new JSONObject().put("appversion", "1").put("lappversion", "1");
		return rows.get(rows.size() - 1);
	}
}
