/*
 * Drives the app under Robolectric as the launcher and WeChat would. launchApp builds the
 * package's launcher activity. send wraps a bundle in the SDK's message args and lets the SDK
 * start an activity on the shadowed application. It then takes back the intent that was recorded
 * and builds that activity itself. authResponse makes such a bundle for a login answer, and
 * gameScripts reads back what the bridge logged.
 */
package com.jalvinix.rsbdn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's launcher and WeChat's app for the tests and the start example: both start the
 * app's activities by the intents that they send.
 */
final class WeChat {

    /**
     * Passed to the SDK as the message token and added again to the received intent, so both carry
     * the same value.
     */
    private static final String TOKEN = "com.tencent.mm.openapi.token";

    private WeChat() {}

    /** Starts the activity that the launch intent for the app's package names. */
    static Activity launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher activity for this package; getLaunchIntentForPackage gives
        // null when there is none.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Sends a request or response bundle to the app as WeChat does and starts the activity it names. */
    static Activity send(Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = TOKEN;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records started activities, so the intent MMessageActV2.send produced
        // is taken from the shadow here and consumed.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", TOKEN);
        return start(intent);
    }

    /** The bundle of WeChat's answer to a login, SendAuth.Resp. */
    static Bundle authResponse(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return bundle;
    }

    /** The scripts that the game's JavaScript was given, in order. */
    static List<String> gameScripts() {
        List<String> scripts = new ArrayList<>();
        // The bridge logs each script under this tag, so the list keeps the order in which scripts
        // were evaluated across the whole test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume, so its intent handling
            // has run before it is returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception, so a component class that cannot be loaded fails the
            // caller at once.
            throw new IllegalStateException(e);
        }
    }
}
