/*
 * Receives the Xiaomi payment result code and turns it into a toast on the handler's thread.
 * finishPayProcess only posts the code as the message's what value. The handler logs it and picks
 * a message by value.
 */
package com.welvotia.sdk.control;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valnenex.game.sdk.DywSDK;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

/*
小米支付回调
 */
public class XIAOMIPayCallback implements OnPayProcessListener {

    @Override
    public void finishPayProcess(int code) {
        handler.sendEmptyMessage(code);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this callback. It
     * must therefore be built on a thread with a Looper, such as the main thread, or construction
     * throws.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.e("valnenex","xiaomi pay callback code -- "+msg.what);
            // Success shows a short toast and the listed failures show long ones. Any code not
            // listed is only logged and shows no toast.
            switch (msg.what){
                case 0:
                    Toast.makeText(DywSDK.getInstance().getContext(),"购买成功",Toast.LENGTH_SHORT).show();

                    break;
                case -12:
                case -18004:
                    // 取消支付
                    Toast.makeText(DywSDK.getInstance().getContext(),"取消购买",Toast.LENGTH_LONG).show();
                    break;
                case -18006:
                    // 重复购买中
                    Toast.makeText(DywSDK.getInstance().getContext(),"正在执行，不要重复操作",Toast.LENGTH_LONG).show();
                    break;
                case -18003:
                    Toast.makeText(DywSDK.getInstance().getContext(),"购买失败",Toast.LENGTH_LONG).show();
                    break;
                case -102:
                    Toast.makeText(DywSDK.getInstance().getContext(),"您还没有登录，请先登录",Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
}
