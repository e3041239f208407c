/*
 * Stand-in for the AppsFlyer attribution SDK (com.appsflyer): the real SDK only talks to its
 * server, which these machines cannot reach. With no server there is no attribution: the listener
 * given to init gets install conversion data with af_status "Organic" on the first startTracking
 * after it. The uid is made once and kept in preferences; events are printed.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;
import java.util.Random;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void enableUninstallTracking(String senderId) {
        System.out.println("AppsFlyerLib.enableUninstallTracking " + senderId);
    }

    public void setAndroidIdData(String androidId) {
        System.out.println("AppsFlyerLib.setAndroidIdData " + androidId);
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        System.out.println("AppsFlyerLib.init " + devKey);
        conversionListener = listener;
        return this;
    }

    public void startTracking(Application application) {
        System.out.println("AppsFlyerLib.startTracking uid=" + getAppsFlyerUID(application));
        AppsFlyerConversionListener listener = conversionListener;
        conversionListener = null;
        if (listener != null) {
            listener.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Organic"));
        }
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + (new Random().nextLong() & Long.MAX_VALUE);
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        System.out.println("AppsFlyerLib.trackEvent " + eventName + " " + eventValues);
    }
}
