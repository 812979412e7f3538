// Stand-in for the Cocos2d-x engine's JavaScript bridge, which no registry serves: there is no
// script engine here, so evalString logs the script under the tag "Cocos2dxJavascriptJavaBridge"
// instead of running it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
