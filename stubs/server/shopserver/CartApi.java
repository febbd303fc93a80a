package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONObject;

/**
 * Stand-in shop server: the cart. Cart lines are rows of the table "carts" (uid, goods_id, num).
 */
class CartApi {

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
	}
}
