package org.cocos2dx.lua.Tool;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once at app start and hands out its ad manager.
 */
public class TTAdManagerHolder {
    private static final String TT_APP_ID = "YOUR_TT_AD_APP_ID";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(TT_APP_ID)
                .customController(new TTCustomConfigController())
                .build());
    }
}
