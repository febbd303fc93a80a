package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in shop server: goods detail (the native screen and the older web page), goods reviews,
 * favourites and add to cart.
 *
 * A goods row of the seed carries, besides its base keys, "specs" [{productid, selval}] (all specs
 * share the goods' price and stock), "store" {store_name, head_pic, store_user} (absent: no store),
 * "attrs" [{attrname, attrvalue}], "carriage" (money string), "carriagenote" and "description".
 * Favourites are rows of "collections" (uid, goods_id, addtime); reviews are rows of "evaluations";
 * cart lines are rows of "carts" (id, uid, goods_id, num, spec).
 *
 * The newer API answers status "1" on success, the older one (goods_info, collect_goods,
 * cancel_collect_goods, add_cart) status "0".
 */
class DetailApi {

	/** Reviews per page. */
	/** Customs limit of one purchase (older API). */
	static final String LIMIT_TOP = "2000";

	static void routes() {
		// Const.UrlGetGoodsDetail(id, uid): goods, specs, store, attributes, favourite flag.
		register("api/goods_detail", req -> {
			JSONObject goods = Store.find("goods", "itemid", req.get("id"));
			if (goods == null)
				return reply("0", "msg", "商品不存在");
			String stock = String.valueOf(goods.getInt("stock"));

			JSONObject iteminfo = new JSONObject();
			iteminfo.put("itemname", goods.getString("itemname"));
			iteminfo.put("bn", goods.getString("bn"));
			iteminfo.put("price", goods.getString("price"));
			iteminfo.put("itemimg", goods.getString("itemimg"));
			iteminfo.put("carriage", goods.getString("carriage"));
			iteminfo.put("carriagenote", goods.optString("carriagenote"));
			iteminfo.put("inventory", stock);
			iteminfo.put("iscollect", collection(req.get("uid"), goods.getString("itemid")) == null ? "0" : "1");

			JSONArray productspc = new JSONArray();
			JSONArray specs = goods.getJSONArray("specs");
			for (int i = 0; i < specs.length(); i++) {
				JSONObject spec = specs.getJSONObject(i);
				productspc.put(new JSONObject().put("productid", spec.getString("productid")).put("selval", spec.getString("selval"))
						.put("price", goods.getString("price")).put("inventory", stock));
			}

			JSONArray itemAttr = new JSONArray();
			JSONObject brand = Store.find("brands", "brand_id", goods.getString("brand_id"));
			if (brand != null)
				itemAttr.put(new JSONObject().put("attrname", "品牌").put("attrvalue", brand.getString("brand_name")));
			JSONArray attrs = goods.optJSONArray("attrs");
			for (int i = 0; attrs != null && i < attrs.length(); i++)
				itemAttr.put(attrs.getJSONObject(i));

			return reply("1", "msg", "获取成功", "iteminfo", iteminfo, "productspc", productspc, "itemAttr", itemAttr,
					"storeinfo", storeinfo(goods));
		});

		// Const.UrlGoodsEvaluate?itemid=&status=&page=: status 0 all, 1 bad (grade <= 2), 2 good
		// (grade >= 4); newest first, PAGE_SIZE a page, or all on one page when no page is asked
		// for (the detail screen). A page without reviews is a failure.
		register("api/goods_evaluate", req -> {
			List<JSONObject> all = new ArrayList<JSONObject>(Store.filter("evaluations", "itemid", req.get("itemid")));
			Collections.sort(all, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Long.compare(Long.parseLong(b.optString("addtime", "0")), Long.parseLong(a.optString("addtime", "0")));
				}
			});
			int status = req.getInt("status", 0);
			int page = Math.max(1, req.getInt("page", 1));
			int good = 0, bad = 0;
			List<JSONObject> shown = new ArrayList<JSONObject>();
			for (JSONObject row : all) {
				double grade = Double.parseDouble(row.optString("comment_grade", "0"));
				if (grade >= 4)
					good++;
				if (grade <= 2)
					bad++;
				if (status == 0 || (status == 1 && grade <= 2) || (status == 2 && grade >= 4))
					shown.add(row);
			}
			int size = req.get("page").isEmpty() ? Math.max(1, shown.size()) : Store.PAGE_SIZE;
			int from = (page - 1) * size;
			if (from >= shown.size())
				return reply("0", "msg", page > 1 ? "没有更多评价了" : "暂无评价");
			JSONArray lists = new JSONArray();
			for (JSONObject row : shown.subList(from, Math.min(shown.size(), from + size))) {
				JSONObject user = Store.find("users", "uid", row.optString("uid"));
				lists.put(new JSONObject().put("uname", user == null ? "" : user.optString("mobile"))
						.put("addtime", row.optString("addtime")).put("comment_grade", row.optString("comment_grade"))
						.put("comment_content", row.optString("comment_content")).put("comment_img", row.optString("comment_img")));
			}
			JSONObject pagearr = new JSONObject().put("page", page).put("pagesize", size)
					.put("pagetotal", (shown.size() + size - 1) / size).put("count", String.valueOf(shown.size()));
			return reply("1", "msg", "获取成功", "lists", lists, "totalcomment", String.valueOf(all.size()), "goodcomment",
					String.valueOf(good), "badcomment", String.valueOf(bad), "goodRate", Math.round(good * 100.0 / all.size()) + "%",
					"pagearr", pagearr);
		});

		// Const.UrlAddCollect(uid, goodsId) / UrlCancleCollect(uid, goodsId).
		register("api/collect", req -> {
			String msg = addCollection(req.get("userId"), req.get("goodsId"));
			return msg == null ? reply("1", "msg", "收藏成功") : reply("0", "msg", msg);
		});
		register("api/cancel_collect", req -> {
			String msg = cancelCollection(req.get("userId"), req.get("goodsId"));
			return msg == null ? reply("1", "msg", "取消收藏成功") : reply("0", "msg", msg);
		});
		// Const.UrlCollection / UrlCancelCollectionGoods &userId=&goodsId=&sign= (older API; the app
		// shows the goods as favourited exactly when msg is "收藏成功").
		register("api/collect_goods", req -> {
			String msg = addCollection(req.get("userId"), req.get("goodsId"));
			return msg == null ? reply("0", "msg", "收藏成功") : reply("1", "msg", msg);
		});
		register("api/cancel_collect_goods", req -> {
			String msg = cancelCollection(req.get("userId"), req.get("goodsId"));
			return msg == null ? reply("0", "msg", "取消收藏成功") : reply("1", "msg", msg);
		});

		// Const.UrlAddShopping (POST productid, itemid, itemnumber, uid): one cart line per spec.
		register("api/add_shopping", req -> {
			String msg = addToCart(req.get("uid"), req.get("itemid"), req.get("productid"), req.getInt("itemnumber", 1), false);
			return msg == null ? reply("1", "msg", "加入购物车成功") : reply("0", "msg", msg);
		});
		// Const.UrlAddCart&userId=&goodsId=&goodsNumber=&sign= (older API, no spec): adds to the
		// goods' first line in the cart, or starts a line without a spec.
		register("api/add_cart", req -> {
			String msg = addToCart(req.get("userId"), req.get("goodsId"), "", req.getInt("goodsNumber", 1), true);
			return msg == null ? reply("0", "msg", "加入购物车成功") : reply("1", "msg", msg);
		});

		// Const.UrlGoodsDetail&userId=&goodsId=&sign= (older API): goods (with its carriage, which
		// buying hands on to checkout), the user's cart line of it, favourite flag.
		register("api/goods_info", req -> {
			JSONObject goods = Store.find("goods", "itemid", req.get("goodsId"));
			if (goods == null)
				return reply("1", "msg", "商品不存在");
			int stock = goods.getInt("stock");
			JSONObject line = cartLine(req.get("userId"), goods.getString("itemid"), null);
			String carriage = goods.getString("carriage");
			JSONObject info = new JSONObject();
			info.put("goods_name", goods.getString("itemname"));
			info.put("shop_price", goods.getString("price"));
			info.put("goods_number", String.valueOf(stock));
			info.put("goods_msg", stock > 0 ? "有货" : "库存不足");
			info.put("goods_thumb", ShopServer.domain() + goods.getString("itemimg"));
			info.put("shipping_name", Double.parseDouble(carriage) == 0 ? "包邮" : "快递 ￥" + carriage);
			info.put("carriage", carriage);
			info.put("ps_style", "1");
			return reply("0", "msg", "获取成功", "goods", info, "limit_top", LIMIT_TOP, "cart_number",
					line == null ? "0" : String.valueOf(line.getInt("num")), "rec_id", line == null ? "" : line.getString("id"),
					"share_desc", goods.getString("bn"), "is_collect",
					collection(req.get("userId"), goods.getString("itemid")) == null ? 0 : 1, "is_show", 1);
		});

		// Const.UrlGetGoodsJj + "itemid=": the description page of the native detail.
		register("apps/goods_desc.php", req -> {
			JSONObject goods = Store.find("goods", "itemid", req.get("itemid"));
			if (goods == null)
				return ShopServer.html("商品详情", "<p>商品不存在</p>");
			StringBuilder body = new StringBuilder();
			body.append("<p>").append(goods.optString("description")).append("</p>");
			JSONArray attrs = goods.optJSONArray("attrs");
			for (int i = 0; attrs != null && i < attrs.length(); i++)
				body.append("<p>").append(attrs.getJSONObject(i).getString("attrname")).append("：")
						.append(attrs.getJSONObject(i).getString("attrvalue")).append("</p>");
			body.append("<img src=\"").append(ShopServer.domain()).append(goods.getString("itemimg")).append("\" width=\"100%\" />");
			return ShopServer.html(goods.getString("itemname"), body.toString());
		});
		// Const.GoodDetailUrl + id (the older detail's page) and Const.GoodDetailUrl1 + id (the
		// page a share points to).
		ShopServer.Api goodsPage = req -> {
			JSONObject goods = Store.find("goods", "itemid", req.get("id"));
			if (goods == null)
				return ShopServer.html("商品详情", "<p>商品不存在</p>");
			StringBuilder body = new StringBuilder();
			body.append("<img src=\"").append(ShopServer.domain()).append(goods.getString("itemimg")).append("\" width=\"100%\" />");
			body.append("<p>").append(goods.getString("bn")).append("</p>");
			body.append("<p>￥").append(goods.getString("price")).append(" <del>￥").append(goods.getString("market_price"))
					.append("</del></p>");
			body.append("<p>库存：").append(goods.getInt("stock")).append("</p>");
			JSONObject brand = Store.find("brands", "brand_id", goods.getString("brand_id"));
			if (brand != null)
				body.append("<p><a href=\"http://www.store.example/apps/brands.php?b_id=").append(brand.getString("brand_id"))
						.append("\">品牌：").append(brand.getString("brand_name")).append("</a></p>");
			body.append("<p>").append(goods.optString("description")).append("</p>");
			return ShopServer.html(goods.getString("itemname"), body.toString());
		};
		register("apps/goods_detail.php", goodsPage);
		register("mobile/goods.php", goodsPage);
	}

	/** The store block, its grades the average of the reviews of the store's goods ("5.0" without any). */
	static Object storeinfo(JSONObject goods) throws JSONException {
		JSONObject store = goods.optJSONObject("store");
		if (store == null)
			return JSONObject.NULL;
		double comment = 0, logistics = 0, service = 0;
		int n = 0;
		for (JSONObject other : Store.table("goods")) {
			JSONObject otherStore = other.optJSONObject("store");
			if (otherStore == null || !otherStore.getString("store_name").equals(store.getString("store_name")))
				continue;
			for (JSONObject row : Store.filter("evaluations", "itemid", other.getString("itemid"))) {
				comment += Double.parseDouble(row.optString("comment_grade", "5"));
				logistics += Double.parseDouble(row.optString("logistics_grade", "5"));
				service += Double.parseDouble(row.optString("service_grade", "5"));
				n++;
			}
		}
		JSONObject info = new JSONObject(store.toString());
		info.put("comment_grade", grade(comment, n));
		info.put("logistics_grade", grade(logistics, n));
		info.put("service_grade", grade(service, n));
		return info;
	}

	static String grade(double sum, int n) {
		return n == 0 ? "5.0" : String.format(Locale.US, "%.1f", sum / n);
	}

	/** The user's favourite row of the goods, or null. */
	static JSONObject collection(String uid, String goodsId) throws JSONException {
		for (JSONObject row : Store.filter("collections", "uid", uid))
			if (row.optString("goods_id").equals(goodsId))
				return row;
		return null;
	}

	/** null when added, else the reason. */
	static String addCollection(String uid, String goodsId) throws JSONException {
		if (Store.find("users", "uid", uid) == null)
			return "请先登录";
		if (Store.find("goods", "itemid", goodsId) == null)
			return "商品不存在";
		if (collection(uid, goodsId) != null)
			return "您已收藏过该商品";
		Store.insert("collections", new JSONObject().put("uid", uid).put("goods_id", goodsId).put("addtime",
				String.valueOf(System.currentTimeMillis() / 1000)));
		return null;
	}

	/** null when removed, else the reason. */
	static String cancelCollection(String uid, String goodsId) throws JSONException {
		if (Store.find("users", "uid", uid) == null)
			return "请先登录";
		JSONObject row = collection(uid, goodsId);
		if (row == null)
			return "您还未收藏该商品";
		synchronized (Store.class) {
			Store.table("collections").remove(row);
		}
		return null;
	}

	/** The goods' spec with that productid, or null. */
	static JSONObject spec(JSONObject goods, String productid) throws JSONException {
		JSONArray specs = goods.getJSONArray("specs");
		for (int i = 0; i < specs.length(); i++)
			if (specs.getJSONObject(i).getString("productid").equals(productid))
				return specs.getJSONObject(i);
		return null;
	}

	/** The user's cart line of the goods with that spec (any spec when spec is null), or null. */
	static JSONObject cartLine(String uid, String goodsId, String spec) throws JSONException {
		for (JSONObject line : Store.filter("carts", "uid", uid))
			if (line.optString("goods_id").equals(goodsId) && (spec == null || line.optString("spec").equals(spec)))
				return line;
		return null;
	}

	/**
	 * Adds num of the goods to the user's cart, keeping the goods' lines within its stock. null when
	 * added, else the reason. anySpec: add to the goods' first line whatever its spec (older API).
	 */
	static String addToCart(String uid, String goodsId, String spec, int num, boolean anySpec) throws JSONException {
		if (Store.find("users", "uid", uid) == null)
			return "请先登录";
		JSONObject goods = Store.find("goods", "itemid", goodsId);
		if (goods == null)
			return "商品不存在";
		if (!anySpec && spec(goods, spec) == null)
			return "请选择商品规格";
		if (num < 1)
			return "购买数量有误";
		int inCart = 0;
		for (JSONObject line : Store.filter("carts", "uid", uid))
			if (line.optString("goods_id").equals(goodsId))
				inCart += line.getInt("num");
		if (inCart + num > goods.getInt("stock"))
			return "库存不足";
		JSONObject line = cartLine(uid, goodsId, anySpec ? null : spec);
		if (line != null) {
			line.put("num", line.getInt("num") + num);
		} else {
			Store.insert("carts", new JSONObject().put("id", Store.nextId()).put("uid", uid).put("goods_id", goodsId).put("num", num)
					.put("spec", spec));
		}
		return null;
	}

}
