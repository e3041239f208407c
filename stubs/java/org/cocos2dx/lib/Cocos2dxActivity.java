/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity (the engine is native code that no
 * registry serves): a plain Activity with the members the game's Java side calls. The main
 * looper stands for the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(final Runnable runnable) {
        glHandler.post(runnable);
    }
}
