/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves: it prints
 * each call with its values.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
        System.out.println("JPushInterface.setDebugMode " + debug);
    }

    public static void init(Context context) {
        System.out.println("JPushInterface.init " + context.getPackageName());
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        System.out.println("JPushInterface.addTags " + sequence + " " + tags);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        System.out.println("JPushInterface.setAlias " + sequence + " " + alias);
    }
}
