/*
 * Stand-in for the Xiaomi game SDK (sign-in and billing are not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {

    /** code 0: the player confirmed */
    void onExit(int code);
}
