/*
 * Defines the shared lifecycle for a platform SDK bridge. Each public ...SDK method logs and then
 * calls an abstract hook that a subclass implements, while the state field tracks progress through
 * the enum. loginSDK first registers a token callback. If the SDK is not yet initialised, it
 * defers login by setting loginAfterInit and calling init; otherwise, if the network is up, it
 * sets StateLogin and calls login. A single loading dialog is shared by showProgressDialog and
 * hideProgressDialog.
 */
package com.welvotia.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.valnenex.game.sdk.DywAddNewCallBack;
import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKParams;
import com.valnenex.game.sdk.DywSDKTools;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.mobile.custom.DywProgressDialog;

public abstract class BaseSDK {


    /**
     * Declaration order matters: isInited and isLogined compare ordinals, so each constant counts
     * as having reached every state listed before it.
     */
    public enum SDKState{
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined,
    }

    /**
     * Protected so subclasses can advance it; the shown code sets only StateDefault in the
     * constructor and StateLogin in loginSDK.
     */
    protected SDKState state;
    /**
     * Set by loginSDK when it is called before initialisation; initSDK checks it after init() and
     * then runs loginSDK again.
     */
    private boolean loginAfterInit;

    public BaseSDK(){
        this.state = SDKState.StateDefault;
    }

    protected abstract void getParams(DywSDKParams dywSDKParams);
    protected abstract void getTokenSuccess();
    protected abstract void init();
    protected abstract void login();
    protected abstract void logout();
    protected abstract void pay(DywPayParams dywPayParams);
    protected abstract void exit();
    protected abstract void submitExtraData(DywUserExtraData submitData);

    private void parseSDKParams(DywSDKParams dywSDKParams){
        Log.i("valnenex","f get params");
        getParams(dywSDKParams);

    }

    public void initSDK(DywSDKParams dywSDKParams){
        // Parameters reach the subclass through getParams before init() runs, so init can rely on
        // them.
        parseSDKParams(dywSDKParams);
        Log.i("valnenex","f init sdk");
        init();
        if(loginAfterInit){
            loginSDK();
        }
    }

    public void loginSDK(){
        Log.i("valnenex","f login sdk");
        // The callback is registered on every call, before the init check, so the token result
        // reaches getTokenSuccess whichever branch runs.
        DywSDK.getInstance().setTokenCallBack(new DywAddNewCallBack.GetTokenData() {
            @Override
            public void onGetTokenData() {
                Log.i("valnenex","f gettoken success");
                getTokenSuccess();
            }
        });
        // If the network check fails, the method returns without changing state or calling login.
        if (!isInited()){
            loginAfterInit = true;
            init();
        }else if (DywSDKTools.isNetworkAvailable(DywSDK.getInstance().getContext())){
            state = SDKState.StateLogin;
            login();

        }
    }

    public void logoutSDK(){
        Log.i("valnenex","f logout sdk");
        logout();
    }

    public void exitSDK(){
        Log.i("valnenex","f exit sdk");
        exit();
    }

    public void submitExtraDataSDK(DywUserExtraData submitData){
        Log.i("valnenex","f submitExtraData sdk");
        submitExtraData(submitData);
    }

    public void paySDK(DywPayParams dywPayParams) {
        Log.i("valnenex","f pay sdk");
        pay(dywPayParams);
    }

    public boolean isInited(){
        // Example: in StateLogin (ordinal 3) this gives 3 >= 2, so true; in StateIniting (ordinal
        // 1) it gives false.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined(){
        // Only StateLogined, the last constant, passes this check.
        return state.ordinal() >= SDKState.StateLogined.ordinal() ;
    }

    /**
     * 显示加载进度
     */
    private DywProgressDialog loadingDialog = null;
    /**
     * Only one dialog exists at a time: while one is held, further calls do nothing and their msg
     * is not shown. The dialog can't be cancelled by back press or an outside touch, so it stays
     * until hideProgressDialog runs.
     */
    protected void showProgressDialog(Activity activity, String msg) {
        if (loadingDialog == null) {
            loadingDialog = new DywProgressDialog(activity, android.R.style.Theme_Dialog, msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            loadingDialog.show();
        }
    }

    protected void hideProgressDialog(Activity activity) {
        if (loadingDialog != null) {
            // A destroyed activity has taken the dialog's window down with it; only the reference
            // is dropped, so the next showProgressDialog shows a new dialog.
            if (!activity.isDestroyed()){
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
