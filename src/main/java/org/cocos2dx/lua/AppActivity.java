/*
 * Launcher activity that the Lua bridge reaches through a static instance set in onCreate.
 * GetInstance returns null before the first onCreate and the most recently created activity after
 * it. It also runs a native express ad cycle. loadExpressAd keeps the first ad delivered.
 * showExpressAd wraps that ad in a dialog chosen by posId and clears it. When the dialog is
 * dismissed, onDismiss loads again with the code id remembered at show time. So getIsNativeAdReady
 * reads true after a load and false from show until the reload delivers.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.Tool.TTAdManagerHolder;
import org.cocos2dx.lua.dialog.BaseDialog;
import org.cocos2dx.lua.dialog.DailySpinDialog;
import org.cocos2dx.lua.dialog.DialogChangedListener;
import org.cocos2dx.lua.dialog.DoubleRewardDialog;
import org.cocos2dx.lua.dialog.ExtraCardDialog;
import org.cocos2dx.lua.dialog.NativeAdDialog;

/**
 * The game's launcher activity. The bridge reaches it through GetInstance.
 */
public class AppActivity extends Cocos2dxActivity implements DialogChangedListener {
    /**
     * Overwritten by each onCreate, and nothing here clears it, so it keeps pointing at the last
     * created activity.
     */
    private static AppActivity inst = null;

    /**
     * Bound to the main looper, so runOnGLThreadDelayed measures its delay on the UI thread,
     * whatever thread calls it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so anything that calls GetInstance during the parent's
        // setup still sees the previous value.
        inst = this;
    }

    public static AppActivity GetInstance() {
        return inst;
    }

    /**
     * The hardware address of the first network interface that has one, as AA:BB:CC:DD:EE:FF,
     * else the given default.
     */
    public static String getMacFromHardware(String defaultMac) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02X prints a byte as two upper-case hex digits and a negative byte as its
                    // unsigned value, so bytes 0x02, 0xAB give "02:AB:".
                    sb.append(String.format("%02X:", b));
                }
                // Drops the colon left after the last byte; any failure while listing interfaces
                // falls through to the default below.
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultMac;
    }

    /**
     * "" when the IMEI cannot be read, as without READ_PHONE_STATE.
     */
    public String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public void runOnGLThreadDelayed(final Runnable runnable, long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay is spent on the main looper first, and only then is the task queued
                // for the GL thread, so it runs no sooner than delayMillis.
                runOnGLThread(runnable);
            }
        }, delayMillis);
    }

    //---------------------- 原生广告(头条) -------------------
    private TTNativeExpressAd mTTAd;
    private String mExpressCodeId;

    public void loadExpressAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .build();
        // Each call asks for a fresh loader. The result arrives later through the listener, and an
        // error is only printed, leaving any earlier ad in place.
        TTAdManagerHolder.get().createAdNative(this).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("print 原生广告加载出错" + code + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, and it replaces an unshown one; a null or empty
                    // list changes nothing.
                    mTTAd = ads.get(0);
                }
            }
        });
    }

    /**
     * True while a loaded ad has not been shown.
     */
    public boolean getIsNativeAdReady() {
        return mTTAd != null;
    }

    /**
     * The dialog takes the loaded ad through getExpressAd while it is shown, which consumes it.
     * With no ad, or an unknown posId, nothing is shown.
     */
    public void showExpressAd(int posId, String codeId) {
        if (mTTAd == null) {
            return;
        }
        NativeAdDialog dialog;
        switch (posId) {
            case ExtToolForAndroid.NATIVE_WHEEL_COUNT_DOWN:
                dialog = new DailySpinDialog(this, 3);
                break;
            case ExtToolForAndroid.NATIVE_EXTRA_CARD:
                dialog = new ExtraCardDialog(this);
                break;
            case ExtToolForAndroid.NATIVE_DOUBLE_REWARD:
                dialog = new DoubleRewardDialog(this);
                break;
            default:
                // An unknown posId returns before the code id is stored, so the loaded ad stays
                // ready.
                return;
        }
        // The reload in onDismiss uses this code id, not the one the ad was loaded with.
        mExpressCodeId = codeId;
        dialog.setListener(this);
        dialog.show();
        // Cleared only after show, since the dialog reads the ad through getExpressAd while it
        // builds its view.
        mTTAd = null;
    }

    public TTNativeExpressAd getExpressAd() {
        return mTTAd;
    }

    /**
     * Loads the next ad with the same code id once the dialog closes.
     */
    @Override
    public void onDismiss(BaseDialog dialog) {
        loadExpressAd(mExpressCodeId);
    }

    @Override
    public void onWindowFocusChanged(BaseDialog dialog, boolean hasFocus) {
    }
}
