/*
 * Creates and registers the WeChat API object when the activity is created, and keeps both this
 * activity and that API in static fields. The shared fields let the static wechatLoginCallback
 * reach the activity without an instance. That callback must come after onCreate, which sets app.
 * It then hands the auth code to the game's script on the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    // A placeholder: the game's real WeChat app id is not part of this source.
    private static final String APP_ID = "wx0000000000000000";

    /**
     * Public and static so the tests can reset it and check it after launch.
     */
    public static IWXAPI wx_api;

    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        wx_api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        wx_api.registerApp(APP_ID);
    }

    // Hands the WeChat auth code to the game's JavaScript function wechatLoginCallback.
    public static void wechatLoginCallback(final String code) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The code goes between double quotes as it is: "CODE42" becomes the script
                // wechatLoginCallback("CODE42").
                Cocos2dxJavascriptJavaBridge.evalString("wechatLoginCallback(\"" + code + "\")");
            }
        });
    }
}
