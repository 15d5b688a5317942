/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

/** A loaded native ad; the game draws it in its own view. */
public class NativeAdData {
}
