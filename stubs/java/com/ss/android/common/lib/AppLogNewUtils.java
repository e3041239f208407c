/*
 * Stand-in for the bytedance analytics SDK (com.ss.android.common.applog / .lib), which no
 * registry serves: it prints each call with its values.
 */
package com.ss.android.common.lib;

import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        System.out.println("AppLogNewUtils.onEventV3 " + event + " " + params);
    }
}
