/*
 * Each test starts from a fresh launch of AppActivity, then sends WXEntryActivity a bundle and
 * checks three things: the scripts the game got, the logs, and whether the activity finished.
 */
package com.jalvinix.rsbdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.jalvinix.rsbdn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void launchApp() {
        // Clears the static field before launching, so launchCreatesWeChatApi sees a value set by
        // this launch and not by an earlier test.
        AppActivity.wx_api = null;
        assertTrue(WeChat.launchApp() instanceof AppActivity);
    }

    @Test
    public void launchCreatesWeChatApi() {
        assertNotNull(AppActivity.wx_api);
    }

    @Test
    public void successfulLoginGivesTheGameTheCode() {
        Activity entry = WeChat.send(WeChat.authResponse(BaseResp.ErrCode.ERR_OK, "CODE42"));
        assertTrue(entry instanceof WXEntryActivity);
        // Exactly one script must reach the game, with the code inside the quotes.
        assertEquals(Collections.singletonList("wechatLoginCallback(\"CODE42\")"), WeChat.gameScripts());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledLoginFinishesWithoutCallingTheGame() {
        // A cancel carries a null code, and the game must receive no script at all.
        Activity entry = WeChat.send(WeChat.authResponse(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertEquals(Collections.emptyList(), WeChat.gameScripts());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void requestFromWeChatKeepsTheActivityOpen() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        Activity entry = WeChat.send(bundle);
        // Needs at least two entries under tag "AppActivity", and the second must be this message
        // even though a request was sent.
        assertEquals("Enter the onResp", ShadowLog.getLogsForTag("AppActivity").get(1).msg);
        assertFalse(entry.isFinishing());
    }

    @Test
    public void errorInHandleIntentIsLoggedAndFinishesTheActivity() {
        // Cleared after launch, so the entry activity has no API object; the test expects the
        // resulting NullPointerException logged under "tt" and the activity still finishing.
        AppActivity.wx_api = null;
        Activity entry = WeChat.send(WeChat.authResponse(BaseResp.ErrCode.ERR_OK, "CODE42"));
        assertTrue(ShadowLog.getLogsForTag("tt").get(0).msg.startsWith("error:java.lang.NullPointerException"));
        assertTrue(entry.isFinishing());
    }
}
