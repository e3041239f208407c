/*
 * Static helpers: one runs a Callable with a fallback value, the other opens this app's
 * notification settings page.
 */
package org.cocos2dx.lua.Tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.concurrent.Callable;

import org.cocos2dx.lua.LuckyGoApp;

public class Tool {
    /**
     * The callable's value, or fallback when it throws.
     */
    public static <T> T safetyCall(Callable<T> callable, T fallback) {
        try {
            return callable.call();
        } catch (Exception e) {
            // The stack trace is printed only when LuckyGoApp.DEBUG is set; otherwise the failure
            // is silent.
            if (LuckyGoApp.DEBUG) {
                e.printStackTrace();
            }
            return fallback;
        }
    }

    /**
     * Opens this app's notification settings; before API 26, its app details page.
     */
    public static void settingNotification(Activity activity) {
        Intent intent;
        // Build.VERSION_CODES.O is API 26, the first with a per-app notification settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details page takes the package as a package: URI instead of an extra.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
