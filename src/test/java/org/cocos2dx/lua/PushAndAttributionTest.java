/*
 * Covers push settings and attribution calls made through ExtToolForAndroid. Tag and alias calls
 * reach JPushInterface, which prints them, each with its own sequence number taken from a static
 * counter. The push switch is read back, and the notification check opens the app's notification
 * settings only when asked to and when notifications are off. Attribution reports Organic after
 * startup, gives the AppsFlyer uid in the ID JSON, and passes revenue on as given.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;
import org.junit.Test;

public class PushAndAttributionTest extends GameTestBase {
    @Test
    public void pushTagsAliasAndSwitches() {
        // The counter is static and may have moved during app start or earlier tests, so the
        // current value is read first.
        int sequence = ExtToolForAndroid.sequence;
        // The tag string is split on commas, empty entries are dropped and the repeated vip is
        // merged, keeping first-seen order: [vip, level_5].
        ExtToolForAndroid.SetJPushTag("vip,,level_5,vip,", "");
        ExtToolForAndroid.SetJPushAlias("user_1");
        assertTrue(printed().contains("JPushInterface.addTags " + sequence + " [vip, level_5]\n"));
        assertTrue(printed().contains("JPushInterface.setAlias " + (sequence + 1) + " user_1\n"));
        // Two JPush calls advance the counter by two.
        assertEquals(sequence + 2, ExtToolForAndroid.sequence);

        assertTrue(ExtToolForAndroid.isPushOpen());
        ExtToolForAndroid.SetPushOpen(false);
        assertFalse(ExtToolForAndroid.isPushOpen());

        // With notifications enabled, the check returns true and opens nothing.
        assertTrue(ExtToolForAndroid.CheckNotification(false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Notifications are turned off, so passing true opens this package's notification settings
        // and the check returns false.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(ExtToolForAndroid.CheckNotification(true));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void attributionIdsAndRevenue() throws Exception {
        // Attribution reported at app start was organic.
        assertEquals("Organic", ExtToolForAndroid.IsOrganic());
        ExtToolForAndroid.InitIDFA();
        JSONObject ids = new JSONObject(ExtToolForAndroid.GetIDFA());
        assertEquals("", ids.getString("idfa"));
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), ids.getString("appsflyer_id"));

        ExtToolForAndroid.FyberEvent("0.5");
        // A non-numeric revenue value is passed on as text rather than rejected.
        ExtToolForAndroid.FyberEvent("abc");
        String out = printed();
        assertTrue(out, out.contains("AppsFlyerLib.trackEvent af_purchase {af_currency=USD, af_revenue=0.5}"));
        assertTrue(out, out.contains("AppsFlyerLib.trackEvent af_purchase {af_currency=USD, af_revenue=abc}"));
    }
}
