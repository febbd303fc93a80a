/*
 * Builds every server address the app calls from one base, Domain, and holds process-wide mutable
 * state such as the location result, the user profile and the update link. The String fields are
 * concatenated once, in declaration order, when the class is first initialised, so Domain has its
 * final value before any of them is built. The static methods instead read Domain on every call.
 */
package com.app.szl.constant;

import com.app.utils.NetworkUtil;

/**
 * 接口地址与全局数据。Domain 取系统属性 szl.domain，未设置时为 NetworkUtil.Domain。
 * 以 "?" 结尾的地址由调用处以 "&" 追加参数，其余由调用处以 "?" 开始参数。
 */
public class Const {

	/**
	 * The property is read once, at class initialisation. Setting szl.domain or assigning Domain
	 * afterwards changes only what the static methods return; every address field below was
	 * already built from the old value.
	 */
	public static String Domain = System.getProperty("szl.domain", NetworkUtil.Domain);
	/**
	 * Domain1 and Domain2 copy Domain's value at initialisation and do not follow later changes to
	 * Domain.
	 */
	public static String Domain1 = Domain;
	public static String Domain2 = Domain;
	public static String Sign = "YOUR_SIGN";

	// 定位结果
	public static double Longitude, Latitude;
	/**
	 * These are plain static fields shared by every caller. The doubles start at 0.0 and the
	 * strings at null until some code assigns them, and nothing here synchronises access across
	 * threads.
	 */
	public static String Country, CountryCode, Province, City, CityCode, District, Address, Street, StreetNumber;
	// 用户资料
	public static String NickName = "";
	public static String Email = "";
	// 新版本下载地址
	public static String VersionUrl = "";

	// 页面
	public static String HomeUrl = Domain + "mobile/index.php";
	public static String UrlActivity = Domain + "mobile/activity.php";
	public static String UrlFlashSale = Domain + "apps/limitbuy.php";
	public static String UrlExperience = Domain + "mobile/topic_o2o.php";
	/**
	 * GoodDetailUrl and GoodDetailUrl1 end in "id=", so the caller appends the goods id directly,
	 * e.g. Domain + "apps/goods_detail.php?id=" + "12".
	 */
	public static String GoodDetailUrl = Domain + "apps/goods_detail.php?id=";
	public static String GoodDetailUrl1 = Domain + "mobile/goods.php?id=";
	public static String UrlGetGoodsJj = Domain + "apps/goods_desc.php?";
	public static String UrlAboutMe = Domain + "mobile/about.php";
	public static String getInvoice = Domain + "mobile/invoice.php";
	public static String getRegisterProtocol = Domain + "mobile/protocol.php";
	public static String UrlUserRank = Domain + "mobile/user_rank.php";
	public static String UrlIntegralChange = Domain + "mobile/integral.php";
	public static String UrlWeiXinService = Domain + "mobile/weixin.php";

	// 首页、分类、搜索
	public static String AdUrl = Domain + "api/ad_carousel";
	public static String CategoryUrl = Domain + "api/category";
	public static String UrlGetCategory = Domain + "api/category_child";
	public static String UrlGetCategoryTj = Domain + "api/category_goods";
	public static String UrlGetCategoryAd = Domain + "api/category_ad";
	public static String UrlGetVersion = Domain + "api/version";
	public static String UrlActivityShare = Domain + "api/activity_share?";
	public static String UrlGetKeywords = Domain + "api/keywords?";
	public static String UrlGetHotKeywords = Domain + "api/hot_keywords?";
	public static String UrlAddLaterSearch = Domain + "api/add_search?";
	public static String UrlClearLaterSearch = Domain + "api/clear_search?";
	public static String UrlRelatedKeyWords = Domain + "api/related_keywords?";
	// 商品列表（按品牌、分类或关键字，分页）
	public static String UrlGoodsList = Domain + "api/goods_list";

	// 商品
	public static String UrlGoodsDetail = Domain + "api/goods_info?";
	public static String UrlGoodsEvaluate = Domain + "api/goods_evaluate";
	public static String UrlCollection = Domain + "api/collect_goods?";
	public static String UrlCancelCollectionGoods = Domain + "api/cancel_collect_goods?";

	/**
	 * Builds the address at call time from the current Domain. For goodsId "12" and uid "34" it
	 * returns Domain + "api/goods_detail?id=12&uid=34".
	 */
	public static String UrlGetGoodsDetail(String goodsId, String uid) {
		return Domain + "api/goods_detail?id=" + goodsId + "&uid=" + uid;
	}

	/**
	 * Unlike the goods-detail method, the parameter order here is uid then goodsId, and the query
	 * keys are userId and goodsId. Swapping the arguments of this all-String signature still
	 * compiles.
	 */
	public static String UrlAddCollect(String uid, String goodsId) {
		return Domain + "api/collect?userId=" + uid + "&goodsId=" + goodsId;
	}

	/**
	 * Takes the same argument order and keys as UrlAddCollect, so the add and cancel calls can
	 * share one (uid, goodsId) pair.
	 */
	public static String UrlCancleCollect(String uid, String goodsId) {
		return Domain + "api/cancel_collect?userId=" + uid + "&goodsId=" + goodsId;
	}

	/**
	 * The query key is uid although the parameter is userId; for "34" the result ends in
	 * "api/collect_list?uid=34".
	 */
	public static String UrlGetCollect(String userId) {
		return Domain + "api/collect_list?uid=" + userId;
	}

	// 购物车、订单
	public static String UrlCartNum = Domain + "api/cart_num?";
	public static String UrlAddCart = Domain + "api/add_cart?";
	public static String UrlAddShopping = Domain + "api/add_shopping";
	public static String UrlUpdateGoodsNumber = Domain + "api/update_goods_number?";
	public static String UrldropGoods = Domain + "api/drop_goods?";
	public static String UrlGetCartList = Domain + "api/cart_list";
	public static String UrlchangeNum = Domain + "api/change_num";
	public static String UrlCartDeteleGoods = Domain + "api/cart_delete";
	public static String UrlConfirmOrder = Domain + "api/confirm_order";
	public static String UrlCreateOrder = Domain + "api/create_order";
	public static String UrlDefault = Domain + "api/default_address";
	public static String UrlMyOrder = Domain + "api/my_order";
	public static String UrlOrderDetail = Domain + "api/order_detail";
	public static String UrlCancelOrder = Domain + "api/cancel_order";
	public static String UrlConfirmTakeGoods = Domain + "api/confirm_take";
	public static String UrlDeleteOrder = Domain + "api/delete_order?";
	public static String UrlRemindShipping = Domain + "api/remind_shipping?";
	public static String UrlLogisticsMessage = Domain + "api/logistics";
	public static String UrlLogisticsName = Domain + "api/logistics_name";
	public static String UrlAfterSale = Domain + "api/after_sale";
	public static String UrlAfterSaleList = Domain + "api/after_sale_list";
	public static String UrlRefundDetail = Domain + "api/refund_detail";
	public static String UrlRevocation = Domain + "api/revocation";
	public static String UrlAddLogistics = Domain + "api/add_logistics";
	public static String UrlComment = Domain + "api/comment?";
	public static String UrlEnvaluate = Domain + "api/evaluate";
	public static String UrlEnvaluateInfo = Domain + "api/evaluate_info";

	// 用户
	public static String LoginUrl = Domain + "api/login";
	public static String SigninUrl = Domain + "api/signin";
	public static String SigninMessageUrl = Domain + "api/sms_code";
	public static String ResetPasswordUrl = Domain + "api/reset_password";
	public static String ChangePasswordUrl = Domain + "api/change_password";
	public static String UserMessageUrl = Domain + "api/user_message";
	public static String UrlUserInfoAlter = Domain + "api/user_alter?";
	public static String UrlValidatePhone = Domain + "api/validate_phone?";
	public static String UrlUpDataPhone = Domain + "api/update_phone?";
	public static String UrlUploadIcon = Domain + "api/upload_icon";
	public static String UrlCode = Domain + "api/share_code";
	public static String UrlShareUser = Domain + "api/share_user";
	public static String getParentUser = Domain + "api/parent_user";

	// 地址
	public static String AddressUrlP = Domain + "api/region_province";
	public static String AddressUrlC = Domain + "api/region_city";
	public static String AddressUrlX = Domain + "api/region_county";
	public static String UrlAddAddress = Domain + "api/add_address";
	public static String UrlUpdateAddress = Domain + "api/update_address";
	public static String UrlSetDefaultAddress = Domain + "api/set_default_address";
	public static String UrlDropConsignee = Domain + "api/drop_address";

	/**
	 * Like the other builder methods, this reads Domain when it is called. It therefore reflects a
	 * Domain changed after initialisation, while UrlAddAddress and the other address fields do
	 * not.
	 */
	public static String UrlAddressList(String uid) {
		return Domain + "api/address_list?uid=" + uid;
	}

	// 钱包
	public static String UrlBankInfo = Domain + "api/bank_info";
	public static String UrlBindBank = Domain + "api/bind_bank";
	public static String UrlChangeBank = Domain + "api/change_bank";
	public static String UrlWithdraw = Domain + "api/withdraw";
	public static String UrlWithdrawList = Domain + "api/withdraw_list";
	public static String UrlGetIncome = Domain + "api/income";
}
