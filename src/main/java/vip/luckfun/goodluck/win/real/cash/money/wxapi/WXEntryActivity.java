package vip.luckfun.goodluck.win.real.cash.money.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.lua.LuckyGoApp;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launching intent to the SDK, which calls back onReq or onResp on this
        // activity; the app's wxApi must already be set. Then the empty screen closes.
        LuckyGoApp.GetInstance().wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("print -------3333");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        System.out.println("print -------2");
        // Only login responses are handled. The type check makes the cast below valid, and other
        // response types are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                System.out.println("print 登录成功--------" + resp.state);
            } else {
                System.out.println("print 登录失败--------");
            }
        }

    }
}
