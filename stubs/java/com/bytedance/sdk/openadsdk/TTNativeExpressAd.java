/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), which no registry serves;
 * ad services are not rebuilt here. The ad's view is a plain solid block.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View expressAdView;

    TTNativeExpressAd(Context context) {
        expressAdView = new View(context);
        expressAdView.setBackgroundColor(0xFFFFA000);
    }

    public View getExpressAdView() {
        return expressAdView;
    }
}
