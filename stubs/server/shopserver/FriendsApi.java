package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in shop server: referrals and sharing. Who referred whom is the "users" table's parent_uid
 * ("0" none): a user's partners are the users it referred, its network the users they referred.
 * Each user's share code is made from its uid (shareCode), and sign-up's referrer code finds the
 * referrer again (referrer).
 */
class FriendsApi {

	static void routes() {
		// Const.UrlCode?uid=: the user's share code, the page it shares and the texts of the share screen.
		register("api/share_code", req -> {
			JSONObject user = Store.find("users", "uid", req.get("uid"));
			if (user == null)
				return reply("0", "msg", "用户不存在");
			String code = shareCode(user.getString("uid"));
			return reply("1", "msg", "获取成功", "sharecode", code,
					"url", ShopServer.domain() + "mobile/share.php?code=" + code,
					"codeUrl", ShopServer.domain() + "images/share/code_" + code + ".png",
					"logourl", ShopServer.domain() + "images/logo.png",
					"title", name(user) + "邀请你一起来购物",
					"content", "注册时填写推广码" + code + "，成为我的合伙人",
					"onestep", "第一步：把二维码或链接分享给好友",
					"twostep", "第二步：好友注册时填写推广码" + code,
					"threestep", "第三步：好友成为你的合伙人，好友推荐的人成为你的人脉",
					"explain", "合伙人" + direct(user.getString("uid")).size() + "人，人脉"
							+ network(user.getString("uid")).size() + "人");
		});
		// The page a share code leads to (the share's url).
		register("mobile/share.php", req -> {
			JSONObject user = referrer(req.get("code"));
			return ShopServer.html("邀请注册", "<p>" + (user == null ? "推广码无效" : name(user) + "邀请你注册") + "</p><p>推广码："
					+ req.get("code") + "</p>");
		});
		// Const.UrlShareUser (uid, token, status, page): status 2 lists the user's network, any other
		// its partners, a page at a time; onum and tnum count both.
		register("api/share_user", req -> {
			String uid = req.get("uid");
			if (Store.find("users", "uid", uid) == null)
				return reply("0", "msg", "用户不存在");
			List<JSONObject> partners = direct(uid);
			List<JSONObject> network = network(uid);
			List<JSONObject> users = req.get("status").equals("2") ? network : partners;
			int page = Math.max(1, req.getInt("page", 1));
			JSONArray lists = new JSONArray();
			for (JSONObject one : Store.page(users, page))
				lists.put(bean(one));
			return reply("1", "msg", "获取成功", "onum", String.valueOf(partners.size()),
					"tnum", String.valueOf(network.size()), "pagearr", Store.pagearr(users.size()), "lists", lists);
		});
		// Const.getParentUser (uid, token): the user who referred uid, as the only row of lists.
		register("api/parent_user", req -> {
			JSONObject user = Store.find("users", "uid", req.get("uid"));
			if (user == null)
				return reply("0", "msg", "用户不存在");
			JSONObject parent = Store.find("users", "uid", user.optString("parent_uid", "0"));
			if (parent == null)
				return reply("0", "msg", "该用户没有推荐人");
			return reply("1", "msg", "获取成功", "lists", new JSONArray().put(bean(parent)));
		});
	}

	/** A user's share code: its uid, padded to six digits. */
	static String shareCode(String uid) {
		return "000000".substring(Math.min(6, uid.length())) + uid;
	}

	/** The user whose share code this is, or null. */
	static JSONObject referrer(String code) throws JSONException {
		for (JSONObject user : Store.table("users"))
			if (shareCode(user.getString("uid")).equals(code))
				return user;
		return null;
	}

	/** The users uid referred. */
	static List<JSONObject> direct(String uid) throws JSONException {
		return Store.filter("users", "parent_uid", uid);
	}

	/** The users referred by those uid referred. */
	static List<JSONObject> network(String uid) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject partner : direct(uid))
			found.addAll(direct(partner.getString("uid")));
		return found;
	}

	private static String name(JSONObject user) {
		return user.optString("nickname").length() > 0 ? user.optString("nickname") : user.optString("mobile");
	}

	/**
	 * One user as the app's ShareUserEntity.ListsBean. distriProfits is "1" once the user has a paid
	 * order (status 3, 8 or 9), and money sums those orders.
	 */
	private static JSONObject bean(JSONObject user) throws JSONException {
		String uid = user.getString("uid");
		boolean paid = false;
		double money = 0;
		for (JSONObject order : Store.filter("orders", "uid", uid)) {
			if (order.optString("order_status").matches("3|8|9")) {
				paid = true;
				money += Double.parseDouble(order.optString("order_amount", "0"));
			}
		}
		JSONObject bean = new JSONObject();
		bean.put("uid", uid);
		bean.put("headimgurl", UserApi.headUrl(user));
		bean.put("nickname", user.optString("nickname"));
		bean.put("realname", user.optString("realname"));
		bean.put("uname", user.optString("mobile"));
		bean.put("distriProfits", paid ? "1" : "0");
		bean.put("addtime", user.optString("addtime", "0"));
		bean.put("userCode", shareCode(uid));
		bean.put("money", String.format("%.2f", money));
		return bean;
	}
}
