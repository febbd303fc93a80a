package shopserver;

import static shopserver.ShopServer.register;
import static shopserver.ShopServer.reply;

import org.json.JSONObject;

import java.util.Random;

/**
 * Stand-in shop server: accounts. Users are rows of "users" (uid, mobile, password, nickname,
 * email, sex, birthday, headimgurl, parent_uid, balance). SMS codes are rows of "sms_codes"
 * (mobile, code, type); no SMS goes out, so each code is printed. The real-name and bank data
 * in the profile come from the bank-card rows of the wallet area ("bankcards").
 *
 * Success status: "1" on the routes that the login, sign-up, reset, password, profile, nickname,
 * email, gender and upload screens call, and on sms_code for all its callers; "0" on
 * validate_phone and update_phone, whose only callers (the bind-phone screens) take "0" for success.
 */
class UserApi {

	private static final Random random = new Random();

	static void routes() {
		// Const.LoginUrl (POST username, password, token): the reply's uid becomes user_id.
		register("api/login", req -> {
			JSONObject user = Store.find("users", "mobile", req.get("username"));
			if (user == null)
				return reply("0", "msg", "该手机号未注册");
			if (!user.optString("password").equals(req.get("password")))
				return reply("0", "msg", "密码错误");
			return reply("1", "msg", "登录成功", "uid", user.getString("uid"));
		});

		// Const.SigninMessageUrl (?mobile=&type=1 sign-up, 2 reset, profile new phone; none: the
		// phone being validated before rebinding): keeps a code for the phone and prints it.
		register("api/sms_code", req -> {
			String mobile = req.get("mobile");
			String type = req.get("type");
			if (mobile.length() != 11)
				return reply("0", "msg", "手机号码格式不正确");
			boolean registered = Store.find("users", "mobile", mobile) != null;
			if ((type.equals("1") || type.equals("profile")) && registered)
				return reply("0", "msg", "该手机号已注册");
			if ((type.equals("2") || type.isEmpty()) && !registered)
				return reply("0", "msg", "该手机号未注册");
			String code = String.format("%06d", random.nextInt(1000000));
			Store.table("sms_codes").removeAll(Store.filter("sms_codes", "mobile", mobile));
			Store.insert("sms_codes", new JSONObject().put("mobile", mobile).put("code", code).put("type", type));
			System.out.println("[SMS] " + mobile + " 验证码 " + code);
			return reply("1", "msg", "验证码已发送");
		});

		// Const.SigninUrl (POST uname, pass, verify, refer, token): a new user; refer, when sent, is
		// the referrer's share code (FriendsApi.shareCode), and the referrer becomes parent_uid.
		register("api/signin", req -> {
			String mobile = req.get("uname");
			if (Store.find("users", "mobile", mobile) != null)
				return reply("0", "msg", "该手机号已注册");
			if (!useCode(mobile, req.get("verify")))
				return reply("0", "msg", "验证码错误");
			String parent = "0";
			if (!req.get("refer").isEmpty()) {
				JSONObject referrer = FriendsApi.referrer(req.get("refer"));
				if (referrer == null)
					return reply("0", "msg", "推荐码不存在");
				parent = referrer.getString("uid");
			}
			Store.insert("users", new JSONObject().put("uid", Store.nextId()).put("mobile", mobile)
					.put("password", req.get("pass")).put("nickname", mobile).put("email", "").put("sex", "")
					.put("birthday", "").put("headimgurl", "").put("parent_uid", parent).put("balance", "0.00")
					.put("addtime", String.valueOf(System.currentTimeMillis() / 1000)));
			return reply("1", "msg", "注册成功，请登录");
		});

		// Const.ResetPasswordUrl (POST username, twopass, verify, token).
		register("api/reset_password", req -> {
			JSONObject user = Store.find("users", "mobile", req.get("username"));
			if (user == null)
				return reply("0", "msg", "该手机号未注册");
			if (!useCode(req.get("username"), req.get("verify")))
				return reply("0", "msg", "验证码错误");
			user.put("password", req.get("twopass"));
			return reply("1", "msg", "密码重置成功");
		});

		// Const.ChangePasswordUrl (POST uid, oldpass, newpass, token).
		register("api/change_password", req -> {
			JSONObject user = Store.find("users", "uid", req.get("uid"));
			if (user == null)
				return reply("0", "msg", "请先登录");
			if (!user.optString("password").equals(req.get("oldpass")))
				return reply("0", "msg", "原密码错误");
			user.put("password", req.get("newpass"));
			return reply("1", "msg", "密码修改成功");
		});

		// Const.UserMessageUrl (?uid=&token=): the profile, order counts and real-name/bank data.
		register("api/user_message", req -> {
			JSONObject user = Store.find("users", "uid", req.get("uid"));
			if (user == null)
				return reply("0", "msg", "请先登录");
			int unpay = 0, unship = 0, unreceive = 0;
			for (JSONObject order : Store.filter("orders", "uid", user.getString("uid"))) {
				String status = order.optString("order_status");
				if (status.equals("0"))
					unpay++;
				else if (status.equals("3"))
					unship++;
				else if (status.equals("8"))
					unreceive++;
			}
			JSONObject userinfo = new JSONObject().put("uname", user.optString("mobile"))
					.put("nickname", user.optString("nickname")).put("headimgurl", headUrl(user))
					.put("money", user.optString("balance", "0.00"))
					.put("unpay", String.valueOf(unpay)).put("unship", String.valueOf(unship))
					.put("unreceive", String.valueOf(unreceive));
			JSONObject card = Store.find("bankcards", "uid", user.getString("uid"));
			if (card == null)
				card = new JSONObject();
			JSONObject bankinfo = new JSONObject();
			for (String key : new String[] { "uname", "identity", "bname", "bankcard", "phone" })
				bankinfo.put(key, card.optString(key));
			return reply("1", "userinfo", userinfo, "bankinfo", bankinfo);
		});

		// Const.UrlUserInfoAlter: nickname (POST uid), email, sex or birthday (GET &userId=).
		register("api/user_alter", req -> {
			JSONObject user = Store.find("users", "uid", req.any("uid", "userId"));
			if (user == null)
				return reply("0", "msg", "请先登录");
			for (String key : new String[] { "nickname", "email", "sex", "birthday" })
				if (req.params.containsKey(key))
					user.put(key, req.get(key));
			return reply("1", "msg", "修改成功");
		});

		// Const.UrlUploadIcon (multipart: uid and the image in part "file"): the new avatar.
		register("api/upload_icon", req -> {
			JSONObject user = Store.find("users", "uid", req.get("uid"));
			if (user == null)
				return reply("0", "msg", "请先登录");
			if (!req.files.containsKey("file"))
				return reply("0", "msg", "请选择图片");
			String path = "uploads/" + req.files.get("file").getName();
			user.put("headimgurl", path);
			return reply("1", "msg", "上传成功", "data", new JSONObject().put("savePath", path));
		});

		// Const.UrlValidatePhone (&code=&mobile=&sign=): the code sent to the current phone.
		register("api/validate_phone", req -> {
			if (!useCode(req.get("mobile"), req.get("code")))
				return reply("1", "msg", "验证码错误");
			return reply("0", "msg", "验证成功");
		});

		// Const.UrlUpDataPhone (&userId=&code=&mobile=&sign=): binds the new phone.
		register("api/update_phone", req -> {
			JSONObject user = Store.find("users", "uid", req.get("userId"));
			if (user == null)
				return reply("1", "msg", "请先登录");
			if (Store.find("users", "mobile", req.get("mobile")) != null)
				return reply("1", "msg", "该手机号已注册");
			if (!useCode(req.get("mobile"), req.get("code")))
				return reply("1", "msg", "验证码错误");
			user.put("mobile", req.get("mobile"));
			return reply("0", "msg", "绑定成功");
		});

		page("mobile/about.php", "关于我们", "本店是一家网上商城，经营母婴用品、食品饮料和美妆个护。");
		page("mobile/protocol.php", "注册相关协议", "注册即表示您同意遵守本店的用户协议和隐私政策。");
		page("mobile/user_rank.php", "会员积分", "每消费 1 元积 1 分，积分越多会员等级越高。");
		page("mobile/integral.php", "积分兑换", "积分可在下单时抵扣现金，100 积分抵 1 元。");
		page("mobile/weixin.php", "微信客服", "关注本店微信公众号，即可在线咨询客服。");
	}

	/** The user's avatar as an absolute URL, "" when none. */
	static String headUrl(JSONObject user) {
		String head = user.optString("headimgurl");
		return head.isEmpty() ? "" : ShopServer.domain() + head;
	}

	/** True when the code is the one kept for the phone; the code is then used up. */
	private static boolean useCode(String mobile, String code) throws Exception {
		JSONObject sent = Store.find("sms_codes", "mobile", mobile);
		if (sent == null || code.isEmpty() || !sent.getString("code").equals(code))
			return false;
		Store.table("sms_codes").remove(sent);
		return true;
	}

	private static void page(String path, String title, String text) {
		register(path, req -> ShopServer.html(title, "<p>" + text + "</p>"));
	}
}
