/*
 * Stand-in for the Xiaomi game SDK (sign-in and billing are not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void finishInitProcess(List<String> unCompletedInitItems, int errorCode);

    void onMiSplashEnd();
}
