/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), which no registry serves;
 * ad services are not rebuilt here. init prints the config, with the privacy switches read from its controller.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        TTCustomController controller = config.getCustomController();
        System.out.println("TTAdSdk.init appId=" + config.getAppId()
                + " location=" + controller.isCanUseLocation()
                + " phoneState=" + controller.isCanUsePhoneState()
                + " writeExternal=" + controller.isCanUseWriteExternal());
        adManager = new TTAdManager();
    }

    /** null until init has run. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
