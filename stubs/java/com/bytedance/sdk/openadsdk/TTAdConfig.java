/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), which no registry serves;
 * ad services are not rebuilt here.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private TTCustomController customController;

    public String getAppId() {
        return appId;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            config.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
