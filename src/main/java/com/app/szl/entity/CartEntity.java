package com.app.szl.entity;

import java.util.ArrayList;

/**
 * 购物车中一个店铺的商品（ShopCartActivity 逐项解析 UrlGetCartList 的 orderList），
 * 以及该店铺已选商品的合计件数、金额和税费。
 */
public class CartEntity {

	private ArrayList<GoodsListEntity> goodsListEntities;
	private OrderInfoEntity orderInfoEntity;
	private int totalGoodsNum;
	private double totalPrice;
	private double totalTaxFee;

	public ArrayList<GoodsListEntity> getGoodsListEntities() {
		return goodsListEntities;
	}

	public void setGoodsListEntities(ArrayList<GoodsListEntity> goodsListEntities) {
		this.goodsListEntities = goodsListEntities;
	}

	public OrderInfoEntity getOrderInfoEntity() {
		return orderInfoEntity;
	}

	public void setOrderInfoEntity(OrderInfoEntity orderInfoEntity) {
		this.orderInfoEntity = orderInfoEntity;
	}

	public int getTotalGoodsNum() {
		return totalGoodsNum;
	}

	public void setTotalGoodsNum(int totalGoodsNum) {
		this.totalGoodsNum = totalGoodsNum;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public double getTotalTaxFee() {
		return totalTaxFee;
	}

	public void setTotalTaxFee(double totalTaxFee) {
		this.totalTaxFee = totalTaxFee;
	}

	/**
	 * 一行商品（goods_list 中的一项）
	 */
	public class GoodsListEntity {
		private String recId;
		private String taxFee;
		private String userId;
		private String sessionId;
		private String goodsId;
		private String goodsSn;
		private String productId;
		private String goodsName;
		private String marketPrice;
		private String goodsPrice;
		private String goodsNumber;
		private String goodsAttr;
		private String isReal;
		private String extensionCode;
		private String parentId;
		private String recType;
		private String isGift;
		private String isShipping;
		private String canHandsel;
		private String goodsAttrId;
		private String taxRate;
		private String psStyle;
		private String goodsSources;
		private String storeId;
		private String commission;
		private String isPromote;
		private String pid;
		private String subtotal;
		private String taxRateFormated;
		private String goodsThumb;
		private String goodsnum;

		public GoodsListEntity(String recId, String taxFee, String userId, String sessionId,
				String goodsId, String goodsSn, String productId, String goodsName,
				String marketPrice, String goodsPrice, String goodsNumber, String goodsAttr,
				String isReal, String extensionCode, String parentId, String recType,
				String isGift, String isShipping, String canHandsel, String goodsAttrId,
				String taxRate, String psStyle, String goodsSources, String storeId,
				String commission, String isPromote, String pid, String subtotal,
				String taxRateFormated, String goodsThumb, String goodsnum) {
			this.recId = recId;
			this.taxFee = taxFee;
			this.userId = userId;
			this.sessionId = sessionId;
			this.goodsId = goodsId;
			this.goodsSn = goodsSn;
			this.productId = productId;
			this.goodsName = goodsName;
			this.marketPrice = marketPrice;
			this.goodsPrice = goodsPrice;
			this.goodsNumber = goodsNumber;
			this.goodsAttr = goodsAttr;
			this.isReal = isReal;
			this.extensionCode = extensionCode;
			this.parentId = parentId;
			this.recType = recType;
			this.isGift = isGift;
			this.isShipping = isShipping;
			this.canHandsel = canHandsel;
			this.goodsAttrId = goodsAttrId;
			this.taxRate = taxRate;
			this.psStyle = psStyle;
			this.goodsSources = goodsSources;
			this.storeId = storeId;
			this.commission = commission;
			this.isPromote = isPromote;
			this.pid = pid;
			this.subtotal = subtotal;
			this.taxRateFormated = taxRateFormated;
			this.goodsThumb = goodsThumb;
			this.goodsnum = goodsnum;
		}

		public String getRecId() {
			return recId;
		}

		public String getTaxFee() {
			return taxFee;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}

		public String getGoodsNumber() {
			return goodsNumber;
		}

		public void setGoodsNumber(String goodsNumber) {
			this.goodsNumber = goodsNumber;
		}

		public String getPsStyle() {
			return psStyle;
		}

		public String getGoodsThumb() {
			return goodsThumb;
		}

		public String getGoodsNum() {
			return goodsnum;
		}
	}

	/**
	 * 店铺的价格汇总（order_info）
	 */
	public class OrderInfoEntity {
		private String goodsPrice;
		private String marketPrice;
		private String saving;
		private String saveRate;
		private String goodsAmount;
		private String realGoodsCount;
		private String virtualGoodsCount;
		private String psStyle;

		public OrderInfoEntity(String goodsPrice, String marketPrice, String saving, String saveRate,
				String goodsAmount, String realGoodsCount, String virtualGoodsCount, String psStyle) {
			this.goodsPrice = goodsPrice;
			this.marketPrice = marketPrice;
			this.saving = saving;
			this.saveRate = saveRate;
			this.goodsAmount = goodsAmount;
			this.realGoodsCount = realGoodsCount;
			this.virtualGoodsCount = virtualGoodsCount;
			this.psStyle = psStyle;
		}

		public String getPsStyle() {
			return psStyle;
		}
	}
}
