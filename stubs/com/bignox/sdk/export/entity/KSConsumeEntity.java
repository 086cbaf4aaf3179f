package com.bignox.sdk.export.entity;

/** Stand-in for the Nox SDK's order entity. */
public class KSConsumeEntity {
	private String goodsTitle;
	private int orderCoin;
	private String privateInfo;

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public void setOrderCoin(int orderCoin) {
		this.orderCoin = orderCoin;
	}

	public int getOrderCoin() {
		return orderCoin;
	}

	public void setPrivateInfo(String privateInfo) {
		this.privateInfo = privateInfo;
	}

	@Override
	public String toString() {
		return "title=" + goodsTitle + " coin=" + orderCoin + " privateInfo=" + privateInfo;
	}
}
