/*
 * Adapts the host user-adapter interface to the XIAOMISDK singleton. Construction initialises that
 * SDK with DywSDK's params, and each user call is forwarded to the matching ...SDK method.
 */
package com.welvotia.sdk;

import android.app.Activity;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserAdapter;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.utils.DywArrays;
import com.welvotia.sdk.control.XIAOMISDK;

public class SDKUser extends DywUserAdapter {
    private String[] supportedMethods = new String[]{"login", "logout", "exit"};

    /**
     * The activity argument is unused; initialisation uses only the stored SDK params.
     */
    public SDKUser(Activity activity) {
        XIAOMISDK.getInstance().initSDK(DywSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        XIAOMISDK.getInstance().loginSDK();

    }

    @Override
    public void logout() {
        XIAOMISDK.getInstance().logoutSDK();
    }

    @Override
    public void exit() {
        XIAOMISDK.getInstance().exitSDK();
    }

    @Override
    public void submitExtraData(DywUserExtraData dywUserExtraData) {
        XIAOMISDK.getInstance().submitExtraDataSDK(dywUserExtraData);
    }

    @Override
    public boolean isSupportMethod(String key) {
        // "pay" is not in the list, so isSupportMethod("pay") returns false.
        return DywArrays.contain(supportedMethods,key);
    }


}
