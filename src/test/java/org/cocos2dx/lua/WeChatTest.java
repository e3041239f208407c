/*
 * Covers WeChat login through the app and ExtToolForAndroid. The first login call only creates and
 * registers app.wxApi. A later call sends a SendAuth request, with the userinfo scope and a fixed
 * state, to the WeChat package if it is installed, and otherwise prints a notice. WeChat's answer
 * is built the way the SDK's channel sends it. It is delivered to WXEntryActivity, which prints
 * success with the state or prints failure, and then finishes.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import vip.luckfun.goodluck.win.real.cash.money.wxapi.WXEntryActivity;

public class WeChatTest extends GameTestBase {
    @Test
    public void loginRegistersFirstThenSendsTheAuthRequestToWeChat() {
        PackageInfo weChat = new PackageInfo();
        // Installing the com.tencent.mm package makes the SDK treat WeChat as present.
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The first call creates the API object and starts nothing.
        ExtToolForAndroid.LoginWx();
        assertNotNull(app.wxApi);
        assertNull(shadowOf(app).getNextStartedActivity());

        ExtToolForAndroid.LoginWx();
        // The request is started from the application context, hence shadowOf(app).
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req();
        // fromBundle rebuilds the request from the extras so its scope and state can be read.
        req.fromBundle(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("wechat_sdk_demo_test", req.state);
    }

    @Test
    public void loginWithoutWeChatSaysSo() {
        // Two calls, so the second one gets past registration; with WeChat absent it prints the
        // notice and starts nothing.
        app.loginWx();
        app.loginWx();
        assertTrue(printed().contains("print 你的设备没有安装微信，请先下载微信"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void entryActivityPrintsTheLoginResultAndCloses() {
        // Registers the API that the entry activity uses to read the answer.
        app.loginWx();
        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertTrue(printed(), printed().contains("print 登录成功--------wechat_sdk_demo_test"));
        // A user cancel produces the failure line.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(printed(), printed().contains("print 登录失败--------"));
    }

    /** WeChat answers through the SDK's own channel, as from its app. */
    private WXEntryActivity answer(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's intent handling looks for this token before it reads the response from the
        // bundle.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // This content marks the message as a response, and the target is this app's package, so
        // it reaches the app's entry activity.
        args.content = "weixin://sendresp";
        // send returns true once it has started the activity.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // create() alone is enough for the tests: the activity handles the response and finishes
        // from there.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }
}
