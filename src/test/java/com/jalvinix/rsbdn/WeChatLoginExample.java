/*
 * Launches the app, sends a login answer built from system properties, then prints each game
 * script and whether the entry activity finished.
 */
package com.jalvinix.rsbdn;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app, then answers its WeChat login as WeChat's app does, with the code
 * and errCode given as -Dwx.code and -Dwx.errCode, and prints what the game was given.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginExample {

    @Test
    public void run() {
        WeChat.launchApp();
        Activity entry = WeChat.send(
                WeChat.authResponse(Integer.getInteger("wx.errCode", 0), System.getProperty("wx.code")));
        for (String script : WeChat.gameScripts()) {
            System.out.println("game: " + script);
        }
        System.out.println("finished: " + entry.isFinishing());
    }
}
