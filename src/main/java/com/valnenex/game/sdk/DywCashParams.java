/*
 * Holds one withdrawal amount, which SDKWithDraw.cash sends as the amount form field.
 */
package com.valnenex.game.sdk;

/**
 * 提现参数：金额（分）
 */
public class DywCashParams {

	private int amount;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
