/*
 * Stand-in for the bytedance analytics SDK (com.ss.android.common.applog / .lib), which no
 * registry serves: it prints each call with its values.
 */
package com.ss.android.common.applog;

public class TeaConfig {
    final String appName;
    final String channel;
    final int aid;

    TeaConfig(String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }
}
