/*
 * Carries one goods listing row: the id, full and short names, brief, three prices, goods number,
 * thumbnail, three flag fields, a ps style and a saved amount, all as strings. The only way to
 * build one is the fourteen-argument constructor. Each field can then be read or replaced through
 * its getter and setter.
 */
package com.app.szl.entity;

public class GoodsListItemEntity {
	private String goodsId, goodsName, goodsShortName, goodsBrief, marketPrice,
			shopPrice, promotePrice, goodsNumber, goodsThumb, isNew,
			isShipping, isHot, psStyle, saveAmount;

	/**
	 * There is no no-argument constructor, so any code that creates an instance must pass all
	 * fourteen values in this exact order. Every parameter is a String, so mixing up neighbours
	 * such as shopPrice and promotePrice is not caught by the compiler.
	 */
	public GoodsListItemEntity(String goodsId, String goodsName,
			String goodsShortName, String goodsBrief, String marketPrice,
			String shopPrice, String promotePrice, String goodsNumber,
			String goodsThumb, String isNew, String isShipping, String isHot,
			String psStyle, String saveAmount) {
		super();
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsShortName = goodsShortName;
		this.goodsBrief = goodsBrief;
		this.marketPrice = marketPrice;
		this.shopPrice = shopPrice;
		this.promotePrice = promotePrice;
		this.goodsNumber = goodsNumber;
		this.goodsThumb = goodsThumb;
		this.isNew = isNew;
		this.isShipping = isShipping;
		this.isHot = isHot;
		this.psStyle = psStyle;
		this.saveAmount = saveAmount;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsShortName() {
		return goodsShortName;
	}

	public void setGoodsShortName(String goodsShortName) {
		this.goodsShortName = goodsShortName;
	}

	public String getGoodsBrief() {
		return goodsBrief;
	}

	public void setGoodsBrief(String goodsBrief) {
		this.goodsBrief = goodsBrief;
	}

	/**
	 * The prices are strings, so comparing them as text gives the wrong order: "99.00" sorts after
	 * "120.00". Parse them to numbers before comparing or subtracting.
	 */
	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getPromotePrice() {
		return promotePrice;
	}

	public void setPromotePrice(String promotePrice) {
		this.promotePrice = promotePrice;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public void setGoodsThumb(String goodsThumb) {
		this.goodsThumb = goodsThumb;
	}

	/**
	 * isNew, isShipping and isHot are plain strings, not booleans, so callers decide which value
	 * counts as set; nothing here checks them.
	 */
	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getIsShipping() {
		return isShipping;
	}

	public void setIsShipping(String isShipping) {
		this.isShipping = isShipping;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public String getPsStyle() {
		return psStyle;
	}

	public void setPsStyle(String psStyle) {
		this.psStyle = psStyle;
	}

	/**
	 * saveAmount is stored as given; this class does not compute it from the prices.
	 */
	public String getSaveAmount() {
		return saveAmount;
	}

	public void setSaveAmount(String saveAmount) {
		this.saveAmount = saveAmount;
	}

}
