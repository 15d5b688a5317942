/*
 * Stand-in for the Xiaomi game SDK (sign-in and billing are not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk.entry;

/** An order: the game's order id and the amount in fen. */
public class MiBuyInfo {

    private String cpOrderId;
    private int amount;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
