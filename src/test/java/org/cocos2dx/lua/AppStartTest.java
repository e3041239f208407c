/*
 * Checks what application start leaves behind: the app singleton and debug off. It also checks
 * each SDK's init line in the printed output, the order of the start events and organic
 * attribution.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppStartTest extends GameTestBase {
    @Test
    public void appStartInitsTheSdksAndPostsTheStartEvents() {
        String out = printed();
        assertSame(app, LuckyGoApp.GetInstance());
        assertFalse(LuckyGoApp.DEBUG);
        assertTrue(out, out.contains("==app_debug=false"));
        // The ad SDK's init line shows location access off and phone state and external storage
        // on.
        assertTrue(out, out.contains("TTAdSdk.init appId=YOUR_TT_AD_APP_ID location=false phoneState=true writeExternal=true"));
        assertTrue(out, out.contains("AppsFlyerLib.startTracking"));
        assertTrue(out, out.contains("TeaAgent.init appName=yangguangshuizuguan channel=android-test aid=175613"));
        // EventUtils.set must not run at start.
        assertFalse(out, out.contains("EventUtils.set"));
        assertTrue(out, out.contains("JPushInterface.init"));
        // AppStart must be logged before af_app_opened, and push init before AppStart.
        assertTrue(out, out.indexOf("onEventV3 AppStart") < out.indexOf("onEventV3 af_app_opened"));
        assertTrue(out, out.indexOf("JPushInterface.init") < out.indexOf("onEventV3 AppStart"));
        assertEquals("Organic", ExtToolForAndroid.IsOrganic());
    }

    @Test
    public void launcherActivityServesTheBridge() {
        assertSame(activity, AppActivity.GetInstance());
        assertSame(activity, AppActivity.getContext());
        assertEquals(activity.getPackageName(), ExtToolForAndroid.GetBundleID());
    }
}
