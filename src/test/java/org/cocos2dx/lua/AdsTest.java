/*
 * Drives ad calls through the ExtToolForAndroid bridge and checks readiness flags, printed SDK
 * lines and the events delivered to Lua. Each ad kind follows the same cycle. Load makes it ready
 * and show clears readiness at once. Closing sends an event and starts a reload that makes it
 * ready again. Native ads are checked through the dialogs the bridge opens, including the daily
 * spin countdown.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lua.dialog.DailySpinDialog;
import org.cocos2dx.lua.dialog.DoubleRewardDialog;
import org.cocos2dx.lua.dialog.ExtraCardDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import vip.luckfun.goodluck.win.real.cash.money.R;

public class AdsTest extends GameTestBase {
    @Test
    public void rewardVideoLoadsWithTheUserIdShowsAndReloads() {
        // Set before loading, since the load line is expected to carry this user id.
        ExtToolForAndroid.SetUserId("user-7");
        ExtToolForAndroid.MoPubRewardVideoLoad("reward_code");
        runLooper(1);
        assertTrue(printed().contains("load reward video codeId=reward_code userId=user-7"));
        assertTrue(ExtToolForAndroid.IsRewardVideoReady());

        ExtToolForAndroid.MoPubRewardVideoShow("reward_code");
        // Readiness drops on show itself, before the looper runs.
        assertFalse(ExtToolForAndroid.IsRewardVideoReady());
        runLooper(1);
        assertEquals(asList("OnRewardedVideoClosed true"), events());
        // Ready again after the close without another load call, so closing triggers a reload.
        assertTrue(ExtToolForAndroid.IsRewardVideoReady());
    }

    @Test
    public void rewardFlagIsSetOnlyByACompleteVideoAndResetAfterEachClose() {
        ExtToolForAndroid.MoPubRewardVideoLoad("reward_code");
        runLooper(1);
        // Reads the SDK listener from private fields by name so its callbacks can be fired
        // directly.
        TTRewardVideoAd.RewardAdInteractionListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(app, "mttRewardVideoAd"), "listener");
        listener.onVideoComplete();
        listener.onSkippedVideo();
        listener.onAdClose();
        runLooper(1);
        listener.onVideoComplete();
        listener.onVideoError();
        listener.onAdClose();
        runLooper(1);
        listener.onVideoComplete();
        listener.onAdClose();
        runLooper(1);
        listener.onAdClose();
        runLooper(1);
        // Complete then skipped, complete then error, and a close with no completion all report
        // false. Only completion alone reports true, and each close resets the flag.
        assertEquals(asList("OnRewardedVideoClosed false", "OnRewardedVideoClosed false",
                "OnRewardedVideoClosed true", "OnRewardedVideoClosed false"), events());
    }

    @Test
    public void fullScreenVideoShowsTellsLuaAndReloads() {
        ExtToolForAndroid.MoPubInterstitialLoad("full_code");
        runLooper(1);
        assertTrue(ExtToolForAndroid.IsInterstitialReady());
        ExtToolForAndroid.MoPubInterstitialShow();
        assertFalse(ExtToolForAndroid.IsInterstitialReady());
        runLooper(1);
        assertEquals(asList("OnInterstitialDismissed "), events());
        assertTrue(ExtToolForAndroid.IsInterstitialReady());
    }

    @Test
    public void fullScreenVideoShownTwiceFromTheGlThreadShowsOnce() throws InterruptedException {
        ExtToolForAndroid.MoPubInterstitialLoad("full_code");
        runLooper(1);
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both shows run on a thread other than the main one, yet only one dismiss event
                // follows.
                ExtToolForAndroid.MoPubInterstitialShow();
                ExtToolForAndroid.MoPubInterstitialShow();
            }
        });
        glThread.start();
        glThread.join();
        runLooper(1);
        assertEquals(asList("OnInterstitialDismissed "), events());
    }

    @Test
    public void interactionAdLoadsAndShows() {
        app.loadInteractionAd("interaction_code");
        runLooper(1);
        app.showInterstitial();
        String out = printed();
        // The printed output is the assertion message, so a failure shows what was printed.
        assertTrue(out, out.contains("print 插屏广告加载完成") && out.contains("TTInteractionAd show")
                && out.contains("print 插屏广告消失"));
    }

    @Test
    public void nativeAdDialogsShowTheLoadedAdAndReloadOnClose() {
        ExtToolForAndroid.MoPubNativeLoad("");
        runLooper(1);
        // An empty code id loads nothing, and showing without an ad opens no dialog.
        assertFalse(ExtToolForAndroid.IsNativeReady());
        ExtToolForAndroid.MoPubNativeShow(ExtToolForAndroid.NATIVE_EXTRA_CARD, "native_code");
        assertNull(ShadowDialog.getLatestDialog());

        ExtToolForAndroid.MoPubNativeLoad("native_code");
        runLooper(1);
        assertTrue(ExtToolForAndroid.IsNativeReady());
        ExtToolForAndroid.MoPubNativeShow(ExtToolForAndroid.NATIVE_EXTRA_CARD, "native_code");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExtraCardDialog && dialog.isShowing());
        assertEquals(activity.getString(R.string.extra_card_title), text(dialog, R.id.tv_title));
        ViewGroup parent = dialog.findViewById(R.id.parent);
        // The ad view is added after the layout's own children, so it is the last child.
        View adView = parent.getChildAt(parent.getChildCount() - 1);
        assertNotNull(adView.getTag(R.id.native_ad_id));
        assertTrue(adView.getLayoutParams().height > 0);
        // Showing consumed the ad.
        assertFalse(ExtToolForAndroid.IsNativeReady());

        dialog.findViewById(R.id.img_close).performClick();
        runLooper(1);
        assertFalse(dialog.isShowing());
        // Closing the dialog reloaded with the code id given at show time.
        assertTrue(ExtToolForAndroid.IsNativeReady());

        ExtToolForAndroid.MoPubNativeShow(ExtToolForAndroid.NATIVE_DOUBLE_REWARD, "native_code");
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DoubleRewardDialog && dialog.isShowing());
        assertEquals(activity.getString(R.string.double_reward_desc), text(dialog, R.id.tv_desc));
    }

    @Test
    public void dailySpinCountsDownThenSyncsLuaOnce() {
        ExtToolForAndroid.MoPubNativeLoad("native_code");
        runLooper(1);
        ExtToolForAndroid.MoPubNativeShow(ExtToolForAndroid.NATIVE_WHEEL_COUNT_DOWN, "native_code");
        DailySpinDialog dialog = (DailySpinDialog) ShadowDialog.getLatestDialog();
        String format = activity.getString(R.string.daily_spin_title);
        // The first frame is drawn at once from 3; after runLooper(1) it reads 2, and after
        // runLooper(2) more it reads 0.
        assertEquals(String.format(format, 3), text(dialog, R.id.tv_timer));
        runLooper(1);
        assertEquals(String.format(format, 2), text(dialog, R.id.tv_timer));
        runLooper(2);
        assertEquals(String.format(format, 0), text(dialog, R.id.tv_timer));
        assertTrue(events().isEmpty());
        runLooper(10);
        // Reaching 0 does not deliver the sync event at once; after more looper time it arrives
        // exactly once.
        assertEquals(asList("sync_daily_spin_time "), events());
        // The count stays at 0 after sync.
        assertEquals(0, dialog.acquirer());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
