package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in shop server: my orders, order moves (cancel, confirm receipt), logistics, after-sale
 * requests and order evaluations.
 *
 * Tables: "orders" (checkout creates them; seeded with earlier orders of user 1), "logistics"
 * (number, type, order_sn, deliverystatus, list of {time, status} newest first),
 * "logistics_companies" (type, name), "after_sales" (id, uid, orderid, order_sn, type, reason,
 * status "0" to review / "1" approved, return the goods / "2" goods sent back / "3" refunded /
 * "-1" rejected / "-2" revoked, the time of each step, the return address, the return shipment)
 * and "evaluations".
 */
class OrderApi {

	static void routes() {
		// Const.UrlMyOrder?status=&page=&uid=&token=: the user's orders of one tab, newest first.
		// status 0 all, 1 to pay, 2 to ship, 3 shipped, 4 after-sale, 5 to evaluate.
		register("api/my_order", req -> {
			int status = req.getInt("status", 0);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject order : Store.filter("orders", "uid", req.get("uid")))
				if (inTab(order, status))
					found.add(order);
			Collections.sort(found, (a, b) -> {
				int byTime = Long.compare(b.optLong("createtime"), a.optLong("createtime"));
				return byTime != 0 ? byTime : Long.compare(b.optLong("orderid"), a.optLong("orderid"));
			});
			int totalpage = Store.pages(found.size());
			int page = Math.max(1, req.getInt("page", 1));
			if (page > totalpage)
				return reply("0", "msg", "暂无订单", "totalpage", totalpage);
			return reply("1", "msg", "", "totalpage", totalpage, "lists", new JSONArray(Store.page(found, page)));
		});

		// Const.UrlCancelOrder: an unpaid order is cancelled and its goods go back to stock.
		register("api/cancel_order", req -> {
			JSONObject order = order(req.get("uid"), req.get("orderid"));
			if (order == null)
				return reply("0", "msg", "订单不存在");
			if (!isStatus(order, "0", "1"))
				return reply("0", "msg", "该订单不能取消");
			setStatus(order, "2");
			JSONArray items = order.getJSONArray("iteminfo");
			for (int i = 0; i < items.length(); i++) {
				JSONObject goods = Store.find("goods", "itemid", items.getJSONObject(i).optString("itemid"));
				if (goods != null)
					goods.put("stock", goods.optInt("stock") + Integer.parseInt(items.getJSONObject(i).optString("number", "0")));
			}
			return reply("1", "msg", "订单已取消");
		});

		// Const.UrlConfirmTakeGoods: a shipped order is completed.
		register("api/confirm_take", req -> {
			JSONObject order = order(req.get("uid"), req.get("orderid"));
			if (order == null)
				return reply("0", "msg", "订单不存在");
			if (!isStatus(order, "8"))
				return reply("0", "msg", "该订单不能确认收货");
			setStatus(order, "9");
			return reply("1", "msg", "确认收货成功");
		});

		// Const.UrlLogisticsMessage?number=&type=&token=: the trail of the order whose number is
		// sent as number. Success is "0".
		register("api/logistics", req -> {
			JSONObject shipment = Store.find("logistics", "order_sn", req.get("number"));
			if (shipment == null)
				return reply("1", "msg", "暂无物流信息");
			JSONObject result = new JSONObject().put("number", shipment.optString("number"))
					.put("type", shipment.optString("type"))
					.put("deliverystatus", shipment.optString("deliverystatus"))
					.put("list", shipment.getJSONArray("list"));
			return reply("0", "msg", "", "result", result);
		});

		// Const.UrlLogisticsName: the logistics companies. Success is "0".
		register("api/logistics_name", req -> reply("0", "msg", "", "result",
				new JSONArray(Store.table("logistics_companies"))));

		// Const.UrlAfterSale?uid=&token=&orderid=&order_sn=&type=&reason=&itemid=&number=: type 1
		// return goods, 2 refund only; itemid joins the order's goods ids with "-", number is the
		// quantity to return.
		register("api/after_sale", req -> {
			String uid = req.get("uid");
			JSONObject order = order(uid, req.get("orderid"));
			if (order == null)
				return reply("0", "msg", "订单不存在");
			String type = req.get("type");
			if (!type.equals("1") && !type.equals("2"))
				return reply("0", "msg", "请选择售后类型");
			if (!isStatus(order, "3", "6", "8", "9"))
				return reply("0", "msg", "该订单不能申请售后");
			if (!order.optString("refund", "0").equals("0"))
				return reply("0", "msg", "该订单已申请售后");
			JSONObject request = new JSONObject().put("id", Store.nextId()).put("uid", uid)
					.put("orderid", order.optString("orderid")).put("order_sn", order.optString("order_sn"))
					.put("type", type).put("reason", req.get("reason")).put("itemid", req.get("itemid")).put("number", req.get("number"))
					.put("status", "0").put("addtime", now());
			for (String key : new String[] { "check_time", "fa_time", "finish_time", "revocation_time", "consignee",
					"phone", "address", "remark", "delivery", "logistic_num", "mobile", "explain" })
				request.put(key, "");
			Store.insert("after_sales", request);
			order.put("refund", "1");
			return reply("1", "msg", "申请已提交，请等待商家处理");
		});

		// Const.UrlAfterSaleList?uid=&token=: the user's after-sale requests, newest first, each
		// with the goods of its order.
		register("api/after_sale_list", req -> {
			List<JSONObject> found = Store.filter("after_sales", "uid", req.get("uid"));
			if (found.isEmpty())
				return reply("0", "msg", "暂无售后");
			JSONArray lists = new JSONArray();
			for (int i = found.size() - 1; i >= 0; i--) {
				JSONObject request = new JSONObject(found.get(i).toString());
				JSONObject order = Store.find("orders", "orderid", request.optString("orderid"));
				request.put("iteminfo", order == null ? new JSONArray() : order.getJSONArray("iteminfo"));
				lists.put(request);
			}
			return reply("1", "msg", "", "lists", lists);
		});

		// Const.UrlRefundDetail?uid=&orderid=&token=: the order's latest after-sale request.
		register("api/refund_detail", req -> {
			JSONObject latest = null;
			for (JSONObject request : Store.filter("after_sales", "orderid", req.get("orderid")))
				if (request.optString("uid").equals(req.get("uid")))
					latest = request;
			if (latest == null)
				return reply("0", "msg", "暂无售后信息");
			return reply("1", "msg", "", "detail", latest);
		});

		// Const.UrlRevocation?uid=&id=&token=: a request under review or approved is revoked.
		register("api/revocation", req -> {
			JSONObject request = afterSale(req.get("uid"), req.get("id"));
			if (request == null)
				return reply("0", "msg", "售后申请不存在");
			if (!request.optString("status").equals("0") && !request.optString("status").equals("1"))
				return reply("0", "msg", "当前状态不能撤销");
			request.put("status", "-2").put("revocation_time", now());
			JSONObject order = Store.find("orders", "orderid", request.optString("orderid"));
			if (order != null)
				order.put("refund", "0");
			return reply("1", "msg", "已撤销申请");
		});

		// Const.UrlAddLogistics (form): uid, id, delivery, logistic_num, mobile, explain: the
		// return shipment of an approved request.
		register("api/add_logistics", req -> {
			JSONObject request = afterSale(req.get("uid"), req.get("id"));
			if (request == null)
				return reply("0", "msg", "售后申请不存在");
			if (!request.optString("status").equals("1"))
				return reply("0", "msg", "当前状态不能填写物流");
			if (req.get("delivery").trim().isEmpty() || req.get("logistic_num").trim().isEmpty())
				return reply("0", "msg", "请填写物流信息");
			request.put("status", "2").put("fa_time", now()).put("delivery", req.get("delivery"))
					.put("logistic_num", req.get("logistic_num")).put("mobile", req.get("mobile"))
					.put("explain", req.get("explain"));
			return reply("1", "msg", "提交成功，请等待商家收货");
		});

		// Const.UrlEnvaluateInfo (multipart): uid, itemid, orderid, comment_grade,
		// comment_content, service_grade, logistics_grade, file[0..]: one goods of a completed
		// order. The images are kept and served from their relative paths.
		register("api/evaluate_info", req -> {
			String uid = req.get("uid");
			JSONObject order = order(uid, req.get("orderid"));
			if (order == null)
				return reply("0", "msg", "订单不存在");
			if (!isStatus(order, "9"))
				return reply("0", "msg", "订单完成后才能评价");
			JSONObject item = item(order, req.get("itemid"));
			if (item == null)
				return reply("0", "msg", "商品不存在");
			if (!item.optString("iscomment").equals("0"))
				return reply("0", "msg", "该商品已评价");
			if (req.get("comment_content").trim().isEmpty())
				return reply("0", "msg", "请填写评价内容");
			Map<Integer, File> images = new TreeMap<Integer, File>();
			for (Map.Entry<String, File> file : req.files.entrySet())
				if (file.getKey().matches("file\\[\\d+\\]"))
					images.put(Integer.valueOf(file.getKey().replaceAll("\\D", "")), file.getValue());
			StringBuilder paths = new StringBuilder();
			for (File image : images.values())
				paths.append(paths.length() > 0 ? "," : "").append("uploads/").append(image.getName());
			evaluate(uid, order, item, req.get("comment_content").trim(), grade(req, "comment_grade"),
					grade(req, "service_grade"), grade(req, "logistics_grade"), paths.toString());
			return reply("1", "msg", "评价成功");
		});

		// Const.UrlEnvaluate (form): uid, itemid, orderid: one's own evaluation of the goods.
		register("api/evaluate", req -> {
			for (JSONObject evaluation : Store.filter("evaluations", "orderid", req.get("orderid")))
				if (evaluation.optString("uid").equals(req.get("uid"))
						&& evaluation.optString("itemid").equals(req.get("itemid"))) {
					JSONObject info = new JSONObject();
					for (String key : new String[] { "comment_img", "comment_grade", "service_grade", "logistics_grade",
							"comment_content" })
						info.put(key, evaluation.optString(key));
					return reply("1", "msg", "", "info", info);
				}
			return reply("0", "msg", "暂无评价");
		});
	}

	/** Whether an order belongs in the tab of UrlMyOrder's status. */
	private static boolean inTab(JSONObject order, int status) throws JSONException {
		switch (status) {
		case 1:
			return isStatus(order, "0", "1");
		case 2:
			return isStatus(order, "3", "6");
		case 3:
			return isStatus(order, "8");
		case 4:
			return !order.optString("refund", "0").equals("0") || isStatus(order, "4");
		case 5:
			if (!isStatus(order, "9"))
				return false;
			JSONArray items = order.getJSONArray("iteminfo");
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i).optString("iscomment").equals("0"))
					return true;
			return false;
		default:
			return true;
		}
	}

	/** The user's order, or null. */
	private static JSONObject order(String uid, String orderid) throws JSONException {
		JSONObject order = Store.find("orders", "orderid", orderid);
		return order != null && order.optString("uid").equals(uid) ? order : null;
	}

	/** The user's after-sale request, or null. */
	private static JSONObject afterSale(String uid, String id) throws JSONException {
		JSONObject request = Store.find("after_sales", "id", id);
		return request != null && request.optString("uid").equals(uid) ? request : null;
	}

	/** The order's line of the goods, or null. */
	private static JSONObject item(JSONObject order, String itemid) throws JSONException {
		JSONArray items = order.getJSONArray("iteminfo");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).optString("itemid").equals(itemid))
				return items.getJSONObject(i);
		return null;
	}

	private static boolean isStatus(JSONObject order, String... codes) {
		for (String code : codes)
			if (order.optString("orderstatus").equals(code))
				return true;
		return false;
	}

	private static void setStatus(JSONObject order, String code) throws JSONException {
		order.put("orderstatus", code).put("order_status", code);
	}

	/** Stores the evaluation and marks the goods of the order evaluated. */
	private static void evaluate(String uid, JSONObject order, JSONObject item, String content, String grade,
			String serviceGrade, String logisticsGrade, String images) throws JSONException {
		Store.insert("evaluations", new JSONObject().put("id", Store.nextId()).put("uid", uid)
				.put("itemid", item.optString("itemid")).put("orderid", order.optString("orderid"))
				.put("comment_content", content).put("comment_grade", grade).put("service_grade", serviceGrade)
				.put("logistics_grade", logisticsGrade).put("comment_img", images).put("addtime", now()));
		item.put("iscomment", "1");
	}

	/** A grade 0 to 5 as sent, 5 when missing. */
	private static String grade(Req req, String name) {
		return String.valueOf(Math.max(0, Math.min(5, req.getInt(name, 5))));
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
