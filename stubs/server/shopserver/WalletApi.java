package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in shop server: delivery addresses and their regions, the bank card, withdrawals, the
 * referral income list and the collected goods list.
 *
 * Tables: "regions" (seed: id, name, parent "0" for a province), "addresses" (id, uid, consignee,
 * mobile, province, city, district, province_name, city_name, district_name, address, is_default;
 * a user with addresses has exactly one default), "bankcards" (one per user: id, uid, uname,
 * bankcard, bname, phone, identity), "withdrawals" (id, uid, money, status "0" in review / "1"
 * done, addtime, updatetime in unix seconds). Withdrawals lower users.balance. Income rows are
 * computed from the orders of the users whom this user referred (users.parent_uid).
 */
class WalletApi {

	/** Share of a referred user's order line that the referrer earns. */
	static final BigDecimal INCOME_RATE = new BigDecimal("0.10");

	static void routes() {
		// Const.AddressUrlP: the provinces. The array key is "province" for all three levels.
		register("api/region_province", req -> regions("0"));
		// Const.AddressUrlC?id=<province id>: its cities.
		register("api/region_city", req -> regions(req.get("id")));
		// Const.AddressUrlX?id=<city id>: its districts.
		register("api/region_county", req -> regions(req.get("id")));

		// Const.UrlAddressList(uid): the user's addresses, as "dress".
		register("api/address_list", req -> {
			if (user(req.get("uid")) == null)
				return reply("0", "msg", "请先登录");
			JSONArray dress = new JSONArray();
			for (JSONObject row : Store.filter("addresses", "uid", req.get("uid"))) {
				JSONObject one = new JSONObject();
				one.put("id", row.getString("id"));
				one.put("consignee", row.getString("consignee"));
				one.put("phone", row.getString("mobile"));
				one.put("shengid", row.getString("province"));
				one.put("province", row.getString("province_name"));
				one.put("shiid", row.getString("city"));
				one.put("city", row.getString("city_name"));
				one.put("countyid", row.getString("district"));
				one.put("county", row.getString("district_name"));
				one.put("address", row.getString("address"));
				one.put("isdefault", row.getString("is_default"));
				dress.put(one);
			}
			return reply("1", "msg", "", "dress", dress);
		});

		// Const.UrlAddAddress (POST uid, shengid, shiid, countyid, address, consignee, phone).
		register("api/add_address", req -> {
			String fault = checkAddress(req);
			if (fault != null)
				return reply("0", "msg", fault);
			JSONObject row = new JSONObject();
			row.put("id", Store.nextId());
			row.put("uid", req.get("uid"));
			row.put("is_default", Store.filter("addresses", "uid", req.get("uid")).isEmpty() ? "1" : "0");
			fillAddress(row, req);
			Store.insert("addresses", row);
			return reply("1", "msg", "添加成功", "id", row.getString("id"));
		});

		// Const.UrlUpdateAddress (POST as add_address, plus id).
		register("api/update_address", req -> {
			String fault = checkAddress(req);
			if (fault != null)
				return reply("0", "msg", fault);
			JSONObject row = address(req);
			if (row == null)
				return reply("0", "msg", "地址不存在");
			fillAddress(row, req);
			return reply("1", "msg", "修改成功", "id", row.getString("id"));
		});

		// Const.UrlSetDefaultAddress?id=&uid=: the one default moves to this address.
		register("api/set_default_address", req -> {
			JSONObject row = address(req);
			if (row == null)
				return reply("0", "msg", "地址不存在");
			for (JSONObject other : Store.filter("addresses", "uid", req.get("uid")))
				other.put("is_default", "0");
			row.put("is_default", "1");
			return reply("1", "msg", "设置成功");
		});

		// Const.UrlDropConsignee?id=&uid=: deleting the default makes the first one left the default.
		register("api/drop_address", req -> {
			JSONObject row = address(req);
			if (row == null)
				return reply("0", "msg", "地址不存在");
			Store.table("addresses").remove(row);
			List<JSONObject> left = Store.filter("addresses", "uid", req.get("uid"));
			if ("1".equals(row.getString("is_default")) && !left.isEmpty())
				left.get(0).put("is_default", "1");
			return reply("1", "msg", "删除成功");
		});

		// Const.UrlBankInfo?uid=&token=: the user's card in "lists" (empty when none is bound).
		register("api/bank_info", req -> {
			if (user(req.get("uid")) == null)
				return reply("0", "msg", "请先登录");
			JSONArray lists = new JSONArray();
			JSONObject card = Store.find("bankcards", "uid", req.get("uid"));
			if (card != null) {
				JSONObject one = new JSONObject();
				for (String key : new String[] { "id", "uid", "uname", "bankcard", "bname", "phone" })
					one.put(key, card.optString(key));
				lists.put(one);
			}
			return reply("1", "msg", "", "lists", lists);
		});

		// Const.UrlBindBank (POST uid, bankcard, bname, uname, token; identity from the
		// certification screen, phone optional): binds the card, or replaces the bound one.
		register("api/bind_bank", req -> {
			String fault = checkCard(req);
			if (fault != null)
				return reply("0", "msg", fault);
			JSONObject card = Store.find("bankcards", "uid", req.get("uid"));
			if (card == null) {
				card = new JSONObject();
				card.put("id", Store.nextId());
				card.put("uid", req.get("uid"));
				card.put("phone", "");
				card.put("identity", "");
				Store.insert("bankcards", card);
			}
			fillCard(card, req);
			return reply("1", "msg", "绑定成功");
		});

		// Const.UrlChangeBank (POST uid, bankcard, bname, uname, token, id).
		register("api/change_bank", req -> {
			String fault = checkCard(req);
			if (fault != null)
				return reply("0", "msg", fault);
			JSONObject card = Store.find("bankcards", "id", req.get("id"));
			if (card == null || !card.getString("uid").equals(req.get("uid")))
				return reply("0", "msg", "银行卡不存在");
			fillCard(card, req);
			return reply("1", "msg", "修改成功");
		});

		// Const.UrlWithdraw?uid=&money=&token=: takes the amount off the balance and records it.
		register("api/withdraw", req -> {
			JSONObject user = user(req.get("uid"));
			if (user == null)
				return reply("0", "msg", "请先登录");
			if (Store.find("bankcards", "uid", req.get("uid")) == null)
				return reply("0", "msg", "请先绑定银行卡");
			String text = req.get("money").trim();
			if (!text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0)
				return reply("0", "msg", "请输入正确的提现金额");
			BigDecimal money = new BigDecimal(text);
			BigDecimal balance = new BigDecimal(user.optString("balance", "0"));
			if (money.compareTo(balance) > 0)
				return reply("0", "msg", "您可提现的余额不足");
			user.put("balance", balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
			String now = String.valueOf(System.currentTimeMillis() / 1000);
			JSONObject row = new JSONObject();
			row.put("id", Store.nextId());
			row.put("uid", req.get("uid"));
			row.put("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
			row.put("status", "0");
			row.put("addtime", now);
			row.put("updatetime", now);
			Store.insert("withdrawals", row);
			return reply("1", "msg", "提现申请已提交");
		});

		// Const.UrlWithdrawList (POST uid, page): the user's withdrawals, newest first, as "account".
		register("api/withdraw_list", req -> {
			if (user(req.get("uid")) == null)
				return reply("0", "msg", "请先登录");
			List<JSONObject> rows = new ArrayList<JSONObject>(Store.filter("withdrawals", "uid", req.get("uid")));
			Collections.reverse(rows);
			int page = Math.max(1, req.getInt("page", 1));
			JSONArray account = new JSONArray();
			for (JSONObject row : Store.page(rows, page)) {
				JSONObject one = new JSONObject();
				for (String key : new String[] { "money", "status", "addtime", "updatetime" })
					one.put(key, row.getString(key));
				account.put(one);
			}
			return reply("1", "msg", "", "account", account, "pagearr", Store.pagearr(rows.size()));
		});

		// Const.UrlGetIncome (POST uid, page): one row per order line of the users this user
		// referred (unpaid orders left out), newest first, as "logs".
		register("api/income", req -> {
			if (user(req.get("uid")) == null)
				return reply("0", "msg", "请先登录");
			List<JSONObject> orders = new ArrayList<JSONObject>();
			for (JSONObject friend : Store.filter("users", "parent_uid", req.get("uid")))
				for (JSONObject order : Store.filter("orders", "uid", friend.getString("uid")))
					if (!"0".equals(order.optString("order_status")))
						orders.add(order);
			Collections.sort(orders, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Long.compare(b.optLong("createtime"), a.optLong("createtime"));
				}
			});
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject order : orders) {
				String status = incomeStatus(order.optString("order_status"));
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.optLong("createtime") * 1000));
				JSONArray lines = order.optJSONArray("iteminfo");
				for (int i = 0; lines != null && i < lines.length(); i++) {
					JSONObject line = lines.getJSONObject(i);
					BigDecimal price = new BigDecimal(line.optString("price", "0"))
							.multiply(new BigDecimal(line.optString("number", "1")));
					JSONObject log = new JSONObject();
					log.put("itemimg", line.optString("img"));
					log.put("itemname", line.optString("itemname"));
					log.put("specvale", line.optString("specvale"));
					log.put("orderstatus", status);
					log.put("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
					log.put("money", price.multiply(INCOME_RATE).setScale(2, RoundingMode.HALF_UP).toPlainString());
					log.put("addtime", time);
					log.put("distrtime", "2".equals(status) ? time : "");
					rows.add(log);
				}
			}
			int page = Math.max(1, req.getInt("page", 1));
			return reply("1", "msg", "", "logs", new JSONArray(Store.page(rows, page)), "pagearr", Store.pagearr(rows.size()));
		});

		// Const.UrlGetCollect(uid): the user's collected goods, newest first, as "lists".
		register("api/collect_list", req -> {
			if (user(req.get("uid")) == null)
				return reply("0", "msg", "请先登录");
			List<JSONObject> rows = new ArrayList<JSONObject>(Store.filter("collections", "uid", req.get("uid")));
			Collections.reverse(rows);
			JSONArray lists = new JSONArray();
			for (JSONObject row : rows) {
				JSONObject goods = Store.find("goods", "itemid", row.getString("goods_id"));
				if (goods == null)
					continue;
				JSONObject one = new JSONObject();
				one.put("itemid", goods.getString("itemid"));
				one.put("itemimg", goods.getString("itemimg"));
				one.put("itemname", goods.getString("itemname"));
				one.put("price", goods.getString("price"));
				one.put("bn", goods.getString("bn"));
				lists.put(one);
			}
			return reply("1", "msg", "", "lists", lists);
		});
	}

	static JSONObject user(String uid) throws Exception {
		return Store.find("users", "uid", uid);
	}

	/** The children of a region ("0": the provinces) as {region_id, region_name}. */
	static String regions(String parent) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject row : Store.filter("regions", "parent", parent)) {
			JSONObject one = new JSONObject();
			one.put("region_id", row.getString("id"));
			one.put("region_name", row.getString("name"));
			list.put(one);
		}
		if (list.length() == 0)
			return reply("0", "msg", "暂无地区数据", "province", list);
		return reply("1", "msg", "", "province", list);
	}

	/** The user's address named by id, or null. */
	static JSONObject address(Req req) throws Exception {
		JSONObject row = Store.find("addresses", "id", req.get("id"));
		return row != null && row.getString("uid").equals(req.get("uid")) ? row : null;
	}

	/** Why the posted address can't be saved, or null. */
	static String checkAddress(Req req) throws Exception {
		if (user(req.get("uid")) == null)
			return "请先登录";
		if (req.get("consignee").trim().isEmpty())
			return "请输入收货人姓名";
		if (!req.get("phone").trim().matches("1\\d{10}"))
			return "请输入正确的手机号码";
		if (!isRegion(req.get("shengid"), "0"))
			return "请选择省份";
		if (!isRegion(req.get("shiid"), req.get("shengid")))
			return "请选择城市";
		if (!isRegion(req.get("countyid"), req.get("shiid")))
			return "请选择区/县";
		if (req.get("address").trim().isEmpty())
			return "请输入详细地址";
		return null;
	}

	static boolean isRegion(String id, String parent) throws Exception {
		JSONObject row = Store.find("regions", "id", id);
		return row != null && row.getString("parent").equals(parent);
	}

	static void fillAddress(JSONObject row, Req req) throws Exception {
		row.put("consignee", req.get("consignee").trim());
		row.put("mobile", req.get("phone").trim());
		row.put("province", req.get("shengid"));
		row.put("city", req.get("shiid"));
		row.put("district", req.get("countyid"));
		row.put("province_name", Store.find("regions", "id", req.get("shengid")).getString("name"));
		row.put("city_name", Store.find("regions", "id", req.get("shiid")).getString("name"));
		row.put("district_name", Store.find("regions", "id", req.get("countyid")).getString("name"));
		row.put("address", req.get("address").trim());
	}

	/** Why the posted card can't be bound, or null. */
	static String checkCard(Req req) throws Exception {
		if (user(req.get("uid")) == null)
			return "请先登录";
		if (req.get("uname").trim().isEmpty())
			return "请输入持卡人姓名";
		if (!req.get("bankcard").trim().matches("\\d{12,19}"))
			return "请输入正确的银行卡号";
		if (req.get("bname").trim().isEmpty())
			return "请输入开户银行";
		return null;
	}

	static void fillCard(JSONObject card, Req req) throws Exception {
		card.put("uname", req.get("uname").trim());
		card.put("bankcard", req.get("bankcard").trim());
		card.put("bname", req.get("bname").trim());
		if (!req.get("phone").isEmpty())
			card.put("phone", req.get("phone").trim());
		if (!req.get("identity").isEmpty())
			card.put("identity", req.get("identity").trim());
	}

	/** Order status → income status: 1 paid, 2 settled (done), 3 returned, 0 lapsed (cancelled). */
	static String incomeStatus(String orderStatus) {
		switch (orderStatus) {
		case "3":
		case "8":
			return "1";
		case "9":
			return "2";
		case "4":
			return "3";
		default:
			return "0";
		}
	}
}
