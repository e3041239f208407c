/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), which no registry serves;
 * ad services are not rebuilt here. Privacy switches the app hands to the SDK; all allowed unless overridden.
 */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }
}
