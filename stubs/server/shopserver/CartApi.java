package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in shop server: the cart and checkout. Cart lines are rows of the table "carts" (id, uid,
 * goods_id, num, spec = the chosen spec's productid or ""). Checkout writes unpaid orders to the
 * table "orders", lowers the goods' stock and takes the ordered lines out of the cart.
 *
 * Two cart APIs: the cart tab's (success "1") and the older per-store cart's (success "0").
 * A goods line's price and carriage are the goods' (all specs share them); its spec label is the
 * chosen spec's selval.
 */
class CartApi {

	/** Older cart: a store's order above this amount can't be paid in one go; tax shows above TAX_LIMIT. */
	private static final int SHIPPING_LIMIT = 2000;
	private static final int TAX_LIMIT = 50;

	static void routes() {
		// Const.UrlCartNum&userId=&sign=: the number of goods in the user's cart.
		register("api/cart_num", req -> {
			if (Store.find("users", "uid", req.get("userId")) == null)
				return reply("1", "msg", "请先登录");
			int number = 0;
			for (JSONObject line : Store.filter("carts", "uid", req.get("userId")))
				number += line.getInt("num");
			return reply("0", "number", String.valueOf(number));
		});

		// Const.UrlGetCartList?uid= (cart tab) or Const.UrlGetCartList&userId= (older cart).
		register("api/cart_list", req -> {
			if (req.params.containsKey("userId"))
				return storeCart(req.get("userId"));
			if (Store.find("users", "uid", req.get("uid")) == null)
				return reply("0", "msg", "请先登录");
			JSONArray iteminfo = new JSONArray();
			BigDecimal total = BigDecimal.ZERO;
			int totalnum = 0;
			for (JSONObject line : Store.filter("carts", "uid", req.get("uid"))) {
				JSONObject goods = Store.find("goods", "itemid", line.optString("goods_id"));
				if (goods == null)
					continue;
				int num = line.getInt("num");
				JSONObject item = new JSONObject();
				item.put("id", line.optString("id"));
				item.put("itemname", goods.optString("itemname"));
				item.put("itemimg", goods.optString("itemimg"));
				item.put("price", price(goods));
				item.put("number", String.valueOf(num));
				item.put("inventory", String.valueOf(goods.optInt("stock")));
				item.put("selval", selval(goods, line.optString("spec")));
				item.put("bn", goods.optString("bn"));
				item.put("carriage", carriage(goods));
				item.put("productid", line.optString("spec"));
				iteminfo.put(item);
				total = total.add(new BigDecimal(price(goods)).multiply(new BigDecimal(num)));
				totalnum += num;
			}
			return reply("1", "total", total.setScale(2).doubleValue(), "totalnum", totalnum, "iteminfo", iteminfo);
		});

		// Const.UrlchangeNum?id=&number=: a cart line's new number, within the stock.
		register("api/change_num", req -> {
			JSONObject line = Store.find("carts", "id", req.get("id"));
			if (line == null)
				return reply("0", "msg", "购物车中没有该商品");
			String msg = setNumber(line, req.getInt("number", 0));
			return msg == null ? reply("1", "msg", "修改成功") : reply("0", "msg", msg);
		});

		// Const.UrlCartDeteleGoods?id=: takes a line out of the cart.
		register("api/cart_delete", req -> {
			JSONObject line = Store.find("carts", "id", req.get("id"));
			if (line == null)
				return reply("0", "msg", "购物车中没有该商品");
			Store.table("carts").remove(line);
			return reply("1", "msg", "删除成功");
		});

		// Const.UrlUpdateGoodsNumber&goodsId=&recId=&psStyle=&goodsNumber=[&userId=] (older cart, goods detail).
		register("api/update_goods_number", req -> {
			JSONObject line = Store.find("carts", "id", req.get("recId"));
			if (line == null || (req.params.containsKey("userId") && !line.optString("uid").equals(req.get("userId"))))
				return reply("1", "msg", "购物车中没有该商品");
			String msg = setNumber(line, req.getInt("goodsNumber", 0));
			return msg == null ? reply("0", "msg", "修改成功") : reply("1", "msg", msg);
		});

		// Const.UrldropGoods&goodsId=&userId= (older cart): takes the user's lines of that goods out.
		register("api/drop_goods", req -> {
			List<JSONObject> lines = new ArrayList<JSONObject>();
			for (JSONObject line : Store.filter("carts", "uid", req.get("userId")))
				if (line.optString("goods_id").equals(req.get("goodsId")))
					lines.add(line);
			if (lines.isEmpty())
				return reply("1", "msg", "购物车中没有该商品");
			Store.table("carts").removeAll(lines);
			return reply("0", "msg", "删除成功");
		});

		// Const.UrlDefault?uid=: the user's default address, with names for the regions.
		register("api/default_address", req -> {
			for (JSONObject address : Store.filter("addresses", "uid", req.get("uid"))) {
				if (!address.optString("is_default").equals("1"))
					continue;
				JSONObject dress = new JSONObject();
				dress.put("id", address.optString("id"));
				dress.put("uid", address.optString("uid"));
				dress.put("consignee", address.optString("consignee"));
				dress.put("phone", address.optString("mobile"));
				dress.put("province", address.optString("province_name"));
				dress.put("city", address.optString("city_name"));
				dress.put("county", address.optString("district_name"));
				dress.put("address", address.optString("address"));
				return reply("1", "dress", dress);
			}
			return reply("0", "msg", "请新建收货人地址");
		});

		// Const.UrlConfirmOrder (POST): an order from the cart lines in myid ("12,40").
		register("api/confirm_order", req -> {
			String uid = req.get("uid");
			List<JSONObject> lines = new ArrayList<JSONObject>();
			for (String id : req.get("myid").split(",")) {
				JSONObject line = Store.find("carts", "id", id.trim());
				if (line == null || !line.optString("uid").equals(uid))
					return reply("0", "msg", "购物车中没有该商品");
				lines.add(line);
			}
			List<Object[]> items = new ArrayList<Object[]>();
			for (JSONObject line : lines)
				items.add(new Object[] { line.optString("goods_id"), line.optString("spec"), line.getInt("num") });
			JSONObject order = new JSONObject();
			String msg = createOrder(uid, req.get("consignee"), req.get("mobile"),
					req.get("province") + req.get("city") + req.get("county") + req.get("address"), req.get("invoice"),
					items, lines, order);
			if (msg != null)
				return reply("0", "msg", msg);
			return reply("1", "orderid", order.getString("orderid"), "order_sn", order.getString("order_sn"),
					"order_amount", order.getString("order_amount"), "time", order.getString("createtime"));
		});

		// Const.UrlCreateOrder?order=<JSON>&invoice=<JSON> (buy now): an order from the goods in the JSON.
		register("api/create_order", req -> {
			JSONObject json = new JSONObject(req.get("order"));
			JSONObject info = json.optJSONObject("orderinfo");
			JSONArray lines = json.optJSONArray("iteminfo");
			if (info == null || lines == null || lines.length() == 0)
				return reply("0", "msg", "订单信息不完整");
			List<Object[]> items = new ArrayList<Object[]>();
			for (int i = 0; i < lines.length(); i++) {
				JSONObject line = lines.getJSONObject(i);
				items.add(new Object[] { line.optString("itemid"), line.optString("productid"), line.optInt("num", 1) });
			}
			JSONObject order = new JSONObject();
			String msg = createOrder(json.optString("uid"), info.optString("consignee"), info.optString("mobile"),
					info.optString("province") + info.optString("city") + info.optString("county") + info.optString("address"),
					req.get("invoice"), items, new ArrayList<JSONObject>(), order);
			if (msg != null)
				return reply("0", "msg", msg);
			return reply("4", "orderid", order.getString("orderid"), "order_sn", order.getString("order_sn"),
					"order_amount", order.getString("order_amount"), "time", order.getString("createtime"));
		});

		// Const.getInvoice: the page on invoices.
		register("mobile/invoice.php", req -> ShopServer.html("发票相关注意事项",
				"<p>1. 普通发票可开个人或企业抬头，企业抬头须填写纳税人识别号（15、18或20位）。</p>"
				+ "<p>2. 增值税专用发票须填写公司名称、纳税人识别号、注册地址、注册电话、开户银行和开户账号。</p>"
				+ "<p>3. 发票金额为订单实付金额。</p>"));
	}

	/**
	 * Writes an unpaid order for the items ({goods id, spec productid, number}) if the address is
	 * there and every goods is in stock: lowers the stock and takes cartLines out of the cart. Fills
	 * order and gives null, or gives the message why not.
	 */
	private static String createOrder(String uid, String consignee, String mobile, String address, String invoice,
			List<Object[]> items, List<JSONObject> cartLines, JSONObject order) throws Exception {
		synchronized (Store.class) {
			if (Store.find("users", "uid", uid) == null)
				return "请先登录";
			if (consignee.isEmpty() || address.isEmpty())
				return "请添加收货地址";
			JSONArray iteminfo = new JSONArray();
			BigDecimal amount = BigDecimal.ZERO;
			for (Object[] item : items) {
				JSONObject goods = Store.find("goods", "itemid", (String) item[0]);
				int num = (Integer) item[2];
				if (goods == null)
					return "商品不存在";
				if (num < 1 || num > goods.optInt("stock"))
					return goods.optString("itemname") + "库存不足";
				JSONObject orderItem = new JSONObject();
				orderItem.put("itemid", goods.optString("itemid"));
				orderItem.put("itemname", goods.optString("itemname"));
				orderItem.put("img", goods.optString("itemimg"));
				orderItem.put("specvale", selval(goods, (String) item[1]));
				orderItem.put("price", price(goods));
				orderItem.put("number", String.valueOf(num));
				orderItem.put("carriage", carriage(goods));
				orderItem.put("iscomment", "0");
				iteminfo.put(orderItem);
				amount = amount.add(new BigDecimal(price(goods)).multiply(new BigDecimal(num)))
						.add(new BigDecimal(carriage(goods)));
			}
			for (Object[] item : items) {
				JSONObject goods = Store.find("goods", "itemid", (String) item[0]);
				goods.put("stock", goods.optInt("stock") - (Integer) item[2]);
			}
			Store.table("carts").removeAll(cartLines);

			String orderid = Store.nextId();
			order.put("orderid", orderid);
			order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderid);
			order.put("uid", uid);
			order.put("orderstatus", "0");
			order.put("order_status", "0");
			order.put("order_amount", amount.setScale(2).toPlainString());
			order.put("refund", "0");
			order.put("consignee", consignee);
			order.put("mobile", mobile);
			order.put("address", address);
			order.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
			order.put("invoice", invoice);
			order.put("iteminfo", iteminfo);
			Store.insert("orders", order);
			return null;
		}
	}

	/** A cart line's new number: null when set, else the message why not. */
	private static String setNumber(JSONObject line, int number) throws Exception {
		JSONObject goods = Store.find("goods", "itemid", line.optString("goods_id"));
		if (goods == null)
			return "商品不存在";
		if (number < 1)
			return "数量不能小于1";
		if (number > goods.optInt("stock"))
			return "库存不足";
		line.put("num", number);
		return null;
	}

	/** The older cart: the user's lines grouped by store (the goods' store_id, "0" when none). */
	private static String storeCart(String uid) throws Exception {
		if (Store.find("users", "uid", uid) == null)
			return reply("1", "msg", "请先登录");
		Map<String, JSONArray> stores = new LinkedHashMap<String, JSONArray>();
		for (JSONObject line : Store.filter("carts", "uid", uid)) {
			JSONObject goods = Store.find("goods", "itemid", line.optString("goods_id"));
			if (goods == null)
				continue;
			String storeId = goods.optString("store_id", "0");
			int num = line.getInt("num");
			String price = price(goods);
			JSONObject g = new JSONObject();
			g.put("rec_id", line.optString("id"));
			g.put("tax_fee", "0.00");
			g.put("user_id", uid);
			g.put("session_id", "");
			g.put("goods_id", goods.optString("itemid"));
			g.put("goods_sn", goods.optString("itemid"));
			g.put("product_id", line.optString("spec"));
			g.put("goods_name", goods.optString("itemname"));
			g.put("market_price", goods.optString("market_price"));
			g.put("goods_price", price);
			g.put("goods_number", String.valueOf(num));
			g.put("goods_attr", selval(goods, line.optString("spec")));
			g.put("is_real", "1");
			g.put("extension_code", "");
			g.put("parent_id", "0");
			g.put("rec_type", "0");
			g.put("is_gift", "0");
			g.put("is_shipping", "0");
			g.put("can_handsel", "0");
			g.put("goods_attr_id", line.optString("spec"));
			g.put("tax_rate", "0");
			// "3": goods sent from within the country, without the amount limit and tax
			g.put("ps_style", "3");
			g.put("goods_sources", "");
			g.put("store_id", storeId);
			g.put("commission", "0");
			g.put("is_promote", "0");
			g.put("pid", "0");
			g.put("subtotal", money(new BigDecimal(price).multiply(new BigDecimal(num))));
			g.put("tax_rate_formated", "0%");
			g.put("goods_thumb", goods.optString("itemimg"));
			g.put("goodsnum", String.valueOf(goods.optInt("stock")));
			if (!stores.containsKey(storeId))
				stores.put(storeId, new JSONArray());
			stores.get(storeId).put(g);
		}
		JSONArray orderList = new JSONArray();
		for (JSONArray goodsList : stores.values()) {
			BigDecimal goodsPrice = BigDecimal.ZERO, marketPrice = BigDecimal.ZERO;
			for (int i = 0; i < goodsList.length(); i++) {
				JSONObject g = goodsList.getJSONObject(i);
				BigDecimal num = new BigDecimal(g.getString("goods_number"));
				goodsPrice = goodsPrice.add(new BigDecimal(g.getString("goods_price")).multiply(num));
				marketPrice = marketPrice.add(new BigDecimal(g.getString("market_price")).multiply(num));
			}
			BigDecimal saving = marketPrice.subtract(goodsPrice).max(BigDecimal.ZERO);
			JSONObject info = new JSONObject();
			info.put("goods_price", money(goodsPrice));
			info.put("market_price", money(marketPrice));
			info.put("saving", money(saving));
			info.put("save_rate", marketPrice.signum() == 0 ? "0%"
					: saving.multiply(new BigDecimal(100)).divide(marketPrice, 0, BigDecimal.ROUND_HALF_UP) + "%");
			info.put("goods_amount", money(goodsPrice));
			info.put("real_goods_count", String.valueOf(goodsList.length()));
			info.put("virtual_goods_count", "0");
			info.put("ps_style", "国内发货");
			orderList.put(new JSONObject().put("goods_list", goodsList).put("order_info", info));
		}
		return reply("0", "shipping_limit", String.valueOf(SHIPPING_LIMIT),
				"shipping_info", "订单金额超过" + SHIPPING_LIMIT + "元，请分开结算",
				"tax_limit", String.valueOf(TAX_LIMIT), "orderList", orderList);
	}

	private static String price(JSONObject goods) throws Exception {
		return money(new BigDecimal(goods.getString("price")));
	}

	/** The label of the goods' spec with that productid, "" when there is none. */
	private static String selval(JSONObject goods, String productid) throws Exception {
		JSONObject spec = DetailApi.spec(goods, productid);
		return spec == null ? "" : spec.getString("selval");
	}

	private static String carriage(JSONObject goods) throws Exception {
		return money(new BigDecimal(goods.getString("carriage")));
	}

	private static String money(BigDecimal value) {
		return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
