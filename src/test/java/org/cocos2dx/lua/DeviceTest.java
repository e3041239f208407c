/*
 * Checks device-facing bridge calls: generated and overridden UDIDs, the old UDID tied to a cached
 * serial, and MAC and IMEI reads. It also covers the device-info JSON, location after a permission
 * grant, and the phone checks behind IsTopJoyReady. Several tests change state on the shadowed
 * telephony, package and location services and read the bridge again. Each assertion therefore
 * reflects the state set just before it.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

import org.cocos2dx.lua.Tool.CheckPhoneUtil;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

public class DeviceTest extends GameTestBase {
    @Test
    public void deviceIds() {
        String udid = ExtToolForAndroid.GetUDID();
        // The UDID is 36 characters long, and a second call returns the same value.
        assertEquals(36, udid.length());
        assertEquals(udid, ExtToolForAndroid.GetUDID());
        ExtToolForAndroid.SetUDID("lua-udid");
        // A value set from Lua replaces the generated one.
        assertEquals("lua-udid", ExtToolForAndroid.GetUDID());

        String oldUdid = ExtToolForAndroid.GetOldUDID();
        assertEquals(oldUdid, ExtToolForAndroid.GetOldUDID());
        // Either a MAC in the AA:BB:CC:DD:EE:FF form or the literal 22.
        assertTrue(ExtToolForAndroid.GetMacStr().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}|22"));

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals("", ExtToolForAndroid.GetIMEI());
        shadowOf(tm).setDeviceId("865166020123456");
        shadowOf(tm).setReadPhoneStatePermission(false);
        // A device id alone is not enough: without the phone-state permission the IMEI still reads
        // as "".
        assertEquals("", ExtToolForAndroid.GetIMEI());
        shadowOf(tm).setReadPhoneStatePermission(true);
        assertEquals("865166020123456", ExtToolForAndroid.GetIMEI());
    }

    @Test
    public void oldUdidFollowsTheCachedSerial() {
        String first = ExtToolForAndroid.GetOldUDID();
        // Replaces the cached serial in the good_luck.prop preferences.
        app.getSharedPreferences("good_luck.prop", Context.MODE_PRIVATE).edit().putString("saved_serial", "other-serial").commit();
        String other = ExtToolForAndroid.GetOldUDID();
        assertNotEquals(first, other);
        // The first 18 characters do not depend on the serial; only the rest changes, and the new
        // value is stable.
        assertEquals(first.substring(0, 18), other.substring(0, 18));
        assertEquals(other, ExtToolForAndroid.GetOldUDID());
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        JSONObject info = new JSONObject(ExtToolForAndroid.GetDeviceInfo());
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(String.join(",", Build.SUPPORTED_ABIS), info.getString("cpu_abi"));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, info.getInt("screen_width"));
        assertEquals(ExtToolForAndroid.IsRooted(), info.getBoolean("isRooted"));
        assertTrue(info.has("wifiEnable"));
        // No location keys appear while location permission is missing.
        assertFalse(info.has("lat"));

        assertEquals("en-US", ExtToolForAndroid.GetLanguage());
        assertEquals(TimeZone.getDefault().getID(), ExtToolForAndroid.GetTimeZone());
        assertEquals("1.0.1", ExtToolForAndroid.GetVersionName());
        assertEquals(1, ExtToolForAndroid.GetVersionCode());
        assertEquals(app.getString(vip.luckfun.goodluck.win.real.cash.money.R.string.app_name), ExtToolForAndroid.GetAppName());
        assertEquals("bytedance", ExtToolForAndroid.GetAdSource());
        // Both ad unit ids are empty, so their concatenation is "".
        assertEquals("", ExtToolForAndroid.GetRewardVideoAdUnitId() + ExtToolForAndroid.GetInterstitialAdUnitId());
    }

    @Test
    public void locationAfterPermission() throws Exception {
        assertFalse(ExtToolForAndroid.IsLocationPermissionEnable());
        ExtToolForAndroid.RequestLocationPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The bridge asks with request code 100.
        assertEquals(100, request.requestCode);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        assertTrue(ExtToolForAndroid.IsLocationPermissionEnable());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.1);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        JSONObject info = new JSONObject(ExtToolForAndroid.GetDeviceInfo());
        assertEquals(22.5, info.getDouble("lat"), 1e-9);
        assertEquals(114.1, info.getDouble("lng"), 1e-9);
        // Coordinates and provider now come from the simulated GPS fix.
        assertEquals("gps", info.getString("location_provider"));
    }

    @Test
    public void phoneChecks() {
        // Fails while no activity handles ACTION_DIAL.
        assertFalse("no dialer", ExtToolForAndroid.IsTopJoyReady());
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a dialer for a dial intent to tel:123456 so the dial check can pass.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), dialer);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperatorName("China Mobile");
        assertTrue(ExtToolForAndroid.IsTopJoyReady());
        shadowOf(tm).setNetworkOperatorName("Android");
        // An operator named Android makes the check fail even with a dialer present.
        assertFalse(CheckPhoneUtil.Check());
        shadowOf(tm).setNetworkOperatorName("China Mobile");
        ShadowBuild.setFingerprint("generic/sdk/generic:9/release-keys");
        // A generic build fingerprint also fails it, even with a real operator name.
        assertFalse(CheckPhoneUtil.Check());

        // As root, `su` succeeds.
        assertEquals("root".equals(System.getProperty("user.name")), ExtToolForAndroid.IsRooted());

        ExtToolForAndroid.StartTopJoy();
        // StartTopJoy ends the current activity.
        assertTrue(activity.isFinishing());
    }
}
