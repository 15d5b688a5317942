/*
 * Carries an order ID and an integer price, which XIAOMISDK.pay copies into a MiBuyInfo as the CP
 * order ID and the amount.
 */
package com.valnenex.game.sdk;

/**
 * 支付参数：订单号和金额（分）
 */
public class DywPayParams {

	private String orderID;
	private int price;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
