/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), which no registry serves;
 * ad services are not rebuilt here. A request with a code id succeeds with a fresh ad, one with an empty code id fails;
 * either way the listener hears back on the main looper, as from the SDK's network thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        load("reward video", slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        load("full screen video", slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadInteractionAd(AdSlot slot, final InteractionAdListener listener) {
        load("interaction", slot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        load("native express", slot, listener,
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))));
    }

    /**
     * The SDK fetches ads from its servers and can fail for several reasons; this stub fails only
     * when the code id is empty, and always with the same error code and message.
     */
    private void load(String kind, AdSlot slot, final ErrorListener listener, Runnable onLoad) {
        System.out.println("TTAdNative load " + kind + " codeId=" + slot.getCodeId() + " userId=" + slot.getUserID());
        if (TextUtils.isEmpty(slot.getCodeId())) {
            handler.post(() -> listener.onError(40006, "code id is empty"));
        } else {
            handler.post(onLoad);
        }
    }
}
