package com.jalvinix.rsbdn.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

/**
 * WeChat's SDK launches this class by its package and name, so both must stay as they are.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("AppActivity", "wxEntryActivity onCreate");
        try {
            // Passes the WeChat result to onReq or onResp. If this throws, the error is logged and
            // the activity is finished.
            AppActivity.wx_api.handleIntent(getIntent(), this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("tt", "error:" + e.toString());
            finish();
        }
    }
    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("AppActivity", "Enter the onResp");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("AppActivity", "wxEntryActivity onCreate2");
        // ERR_OK means success. Any other code closes the activity without calling back into the
        // game.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK)
        {
            // A successful response is handled as a login authorization result
            SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
            String authCode = authResp.code;
            AppActivity.wechatLoginCallback(authCode);
            finish();
        }
        else
        {
            finish();
        }
    }
}
