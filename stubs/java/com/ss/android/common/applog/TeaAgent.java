/*
 * Stand-in for the bytedance analytics SDK (com.ss.android.common.applog / .lib), which no
 * registry serves: it prints each call with its values.
 */
package com.ss.android.common.applog;

public class TeaAgent {
    public static void init(TeaConfig config) {
        System.out.println("TeaAgent.init appName=" + config.appName + " channel=" + config.channel + " aid=" + config.aid);
    }

    public static void setDebug(boolean debug) {
        System.out.println("TeaAgent.setDebug " + debug);
    }

    public static void setUserUniqueID(String id) {
        System.out.println("TeaAgent.setUserUniqueID " + id);
    }
}
