// Stand-in for the Cocos2d-x engine's activity, which no registry serves: it holds only what
// AppActivity calls. There is no GL thread here, so runOnGLThread runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // Called on the UI thread, this runs the runnable at once, where Cocos2d-x queues it for
        // the GL thread.
        runOnUiThread(runnable);
    }
}
