/*
 * Answers the ad SDK's privacy queries with fixed values: location access is denied, while reading
 * phone state and writing external storage are allowed.
 */
package org.cocos2dx.lua.Tool;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTCustomConfigController extends TTCustomController {

    /**
     * true代表允许SDK获取用户位置信息
     * false禁止SDK获取用户位置信息
     *
     */
    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    /**
     * true代表允许SDK获取用户手机状态
     * false禁止SDK获取用户手机状态
     *
     */
    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }

    /**
     * true代表允许SDK获取用户外存储权限
     * false代表禁止SDK获取用户外存储权限
     *
     */
    @Override
    public boolean isCanUseWriteExternal() {
        return true;
    }
}
