/*
 * Groups one shop's cart rows with that shop's summary and its selected totals. Rows and summary
 * are built through positional constructors, while the totals are plain values the caller sets and
 * reads back. Both nested types are inner, not static, classes, so each instance is created
 * through an existing CartEntity, as in cart.new GoodsListEntity(...).
 */
package com.app.szl.entity;

import java.util.ArrayList;

/**
 * 购物车中一个店铺的商品（ShopCartActivity 逐项解析 UrlGetCartList 的 orderList），
 * 以及该店铺已选商品的合计件数、金额和税费。
 */
public class CartEntity {

	private ArrayList<GoodsListEntity> goodsListEntities;
	private OrderInfoEntity orderInfoEntity;
	/**
	 * These start at 0 and 0.0 and change only through their setters; no method here derives them
	 * from goodsListEntities.
	 */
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
	 * 一行商品（goods_list 中的一项）。构造参数依 goods_list 的各键，只保留购物车用到的几项
	 */
	public class GoodsListEntity {
		private String recId;
		private String taxFee;
		private String goodsId;
		private String goodsName;
		private String goodsPrice;
		private String goodsNumber;
		private String psStyle;
		private String goodsThumb;
		private String goodsnum;

		/**
		 * All 31 arguments are Strings matched only by position, so a shifted argument compiles
		 * and lands in the wrong field. Only 9 are stored: for example, psStyle is the 22nd
		 * argument and goodsnum the last, and the rest are dropped.
		 */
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
			this.goodsId = goodsId;
			this.goodsName = goodsName;
			this.goodsPrice = goodsPrice;
			this.goodsNumber = goodsNumber;
			this.psStyle = psStyle;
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

		/**
		 * goodsNumber is the only row field with a setter, so a quantity change can be kept on the
		 * existing row.
		 */
		public void setGoodsNumber(String goodsNumber) {
			this.goodsNumber = goodsNumber;
		}

		public String getPsStyle() {
			return psStyle;
		}

		public String getGoodsThumb() {
			return goodsThumb;
		}

		/**
		 * Returns goodsnum, the last constructor argument, which is a separate value from
		 * goodsNumber and is not changed by setGoodsNumber.
		 */
		public String getGoodsNum() {
			return goodsnum;
		}
	}

	/**
	 * 店铺的价格汇总（order_info），购物车只用到配送方式
	 */
	public class OrderInfoEntity {
		private String psStyle;

		/**
		 * Of the eight arguments, only the last one, psStyle, is kept.
		 */
		public OrderInfoEntity(String goodsPrice, String marketPrice, String saving, String saveRate,
				String goodsAmount, String realGoodsCount, String virtualGoodsCount, String psStyle) {
			this.psStyle = psStyle;
		}

		public String getPsStyle() {
			return psStyle;
		}
	}
}
