/*
 * Acts as the process-wide Application object and hands itself out through GetInstance. At startup
 * it sets up a location helper, the ad SDK, install attribution, the TeaAgent analytics and push,
 * in that order. Three ad kinds (rewarded video, interstitial and full-screen video) share the one
 * TTAdNative made in onCreate, so onCreate must run before any load method. Each loader stores its
 * ad in a field and the matching show method uses it. The rewarded and full-screen close callbacks
 * report to the caller through ExtToolForAndroid.SendEvent on the GL thread and then start the
 * next load. Attribution status and the user ID live in fields that ad requests and callers read,
 * and small string values persist in one SharedPreferences file.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.support.multidex.MultiDexApplication;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Map;

import org.cocos2dx.lua.Tool.LocationTool;
import org.cocos2dx.lua.Tool.TTAdManagerHolder;


public class LuckyGoApp extends MultiDexApplication {

    public static final String PROP_FILE = "good_luck.prop";
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * Stays null until SetUserId runs, and every rewarded-video request copies whatever value it
     * holds at build time into its AdSlot.
     */
    public static String USER_ID = null;

    /**
     * Assigned in onCreate, so GetInstance returns null to any caller that runs before the
     * Application is created.
     */
    private static LuckyGoApp inst = null;

    /**
     * Holds "nil" until install conversion data arrives. It then holds the map's af_status value,
     * which is null when the map lacks that key.
     */
    private String AF_STATUS = "nil";

    private LocationTool locationTool = null;
    private WeakContextHandler mHandler =  new WeakContextHandler(this);

    public static int sequence = 1;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Null until the first loginWx call, which creates and registers it through regToWx.
     */
    public IWXAPI wxApi;

    /**
     * Written once by InitDebug from manifest meta-data. It keeps false when the key is absent or
     * the package lookup fails.
     */
    public static boolean DEBUG = false;

    @Override
    public void onCreate() {
        closeAndroidPDialog();
        super.onCreate();
        // Must come before the DEBUG check further down, which reads the flag this call sets.
        InitDebug();
        // Set before InitAppsFlyer, whose conversion listener reaches the app through GetInstance
        // and skips the status update when it gets null.
        inst = this;

        locationTool = new LocationTool(this);

        // The holder is initialised before get() is asked for the manager. The single TTAdNative
        // made here serves all three ad loaders, so a load call made before this line would
        // dereference a null mTTAdNative.
        TTAdManagerHolder.init(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        InitAppsFlyer();

        // The name, channel and aid are fixed here. SetUserId later attaches a user ID to the same
        // agent.
        TeaAgent.init(TeaConfigBuilder.create(getApplicationContext())
                .setAppName("yangguangshuizuguan")
                .setChannel("android-test")
                .setAid(175613)
                .createTeaConfig());
        TeaAgent.setDebug(false);

        // Test register, login, account and purchase events, reported only by a debug build.
        if (DEBUG) {
            EventUtils.setRegister("phone",true);
            EventUtils.setLogin("phone",true);
            EventUtils.setAccessAcount("weixin",true);
            EventUtils.setPurchase("test","test","test",1,"test","test",true,90);
        }

        //关闭日志
        JPushInterface.setDebugMode(false);
        //极光推送初始化
        JPushInterface.init(this);
        // Both startup events are posted only after every SDK above has been initialised.
        ExtToolForAndroid.PostEvent("AppStart");

        ExtToolForAndroid.PostEvent("af_app_opened");
    }
    /**
     * Builds the IWXAPI for APP_ID and registers the app with it. The instance stays in wxApi for
     * later loginWx calls.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        //将应用的appId注册到微信
        wxApi.registerApp(APP_ID);
    }
    /**
     * When wxApi is still null, this call only creates and registers it and returns without
     * sending a request. A login request goes out on a later call, and only if the WeChat app is
     * installed.
     */
    public  void loginWx(){
        if (wxApi != null) {
            if (!wxApi.isWXAppInstalled()) {
                System.out.println("print 你的设备没有安装微信，请先下载微信");
                return;
            }
            // 发送授权登录信息
            final SendAuth.Req req = new SendAuth.Req();
            // Requests user-info scope. The state field carries a fixed string with the request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
            return;
        }
        regToWx();

    }

    /**
     * Finishes whichever activity AppActivity.GetInstance() currently returns.
     */
    public static void ExitApp()
    {
        AppActivity.GetInstance().finish();
    }

    /**
     * Reads the boolean "app_debug" from the application's manifest meta-data into DEBUG. A
     * NameNotFoundException is printed and leaves DEBUG unchanged.
     */
    private void InitDebug()
    {
        try {
            // GET_META_DATA is what makes the platform fill appInfo.metaData. Without the flag the
            // bundle is null and DEBUG would stay false.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if(appInfo != null){
                Bundle bundle = appInfo.metaData;
                if(bundle != null){
                    DEBUG = bundle.getBoolean("app_debug", false);
                }

                System.out.println("==app_debug="+DEBUG);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it can be called without the instance. It stores the ID for later AdSlot builds
     * and forwards it to TeaAgent as the unique user ID.
     */
    public static void SetUserId(String userid)
    {
        USER_ID = userid;
        TeaAgent.setUserUniqueID(userid);
    }

    //---------------------- 广告 begin（头条）-------------------
    private Boolean mttRewardComplete = false;
    /**
     * Holds the rewarded ad from onRewardVideoAdLoad until showRewardVideo uses it, so non-null
     * means ready. The Boolean above records whether the current playback reached its end.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    public boolean getIsRewardReady()
    {
        return mttRewardVideoAd != null;
    }

    /**
     * Posts to the UI thread and shows the ad there. If no ad is loaded when the runnable runs,
     * nothing happens and no close event is ever sent.
     */
    public void showRewardVideo()
    {
        AppActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AppActivity activity = AppActivity.GetInstance();
                if (mttRewardVideoAd != null) {
                    //在获取到广告后展示
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Cleared right after showing, so a second call cannot replay the same ad.
                    // getIsRewardReady then reports false until onAdClose reloads and
                    // onRewardVideoAdLoad fills the field again.
                    mttRewardVideoAd = null;
                }
            }
        });

    }

    private TTAdNative mTTAdNative;
    /**
     * Asynchronous: the result arrives through the listener, not as a return value. codeId is
     * captured so the close handler can reload the same slot, and each new load replaces any ad
     * that was loaded but not yet shown.
     */
    public void loadRewardVideo( final String codeId)
    {
        System.out.println("print 加载广告的codeid"+codeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setUserID(USER_ID)
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error nothing is stored and no retry is scheduled, so the ad stays not ready
                // until another load call.
                System.out.println("加载出错"+code+message);
            }

            @Override
            public void onRewardVideoCached() {
              System.out.println("加载缓存成功");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                 mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener(){

                    @Override
                    public void onAdShow() {
                        System.out.println("print 广告展示成功");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        System.out.println("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        System.out.println("print 广告关闭成功");

                        // Trace: a video watched to the end sets the flag true in onVideoComplete,
                        // so this runnable sends "true" after the delay argument of 100 and then
                        // resets the flag. A skip or a video error sets it false first, so "false"
                        // is sent. The reset sits inside the runnable, so the value is read before
                        // it is cleared.
                        AppActivity.GetInstance().runOnGLThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ExtToolForAndroid.SendEvent("OnRewardedVideoClosed",String.valueOf(mttRewardComplete));
                                mttRewardComplete = false;
                            }
                        },100);

                        // The reload starts at once on close and does not wait for the delayed
                        // event above.
                        loadRewardVideo(codeId); //重新加载
                    }

                    @Override
                    public void onVideoComplete() {
                      // 播放完成
                        System.out.println("print 广告播放完成");
                        mttRewardComplete = true;
                    }

                    @Override
                    public void onVideoError() {
                        mttRewardComplete = false;
                        System.out.println("print 广告出错");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        mttRewardComplete = false;
                    }
                });

                // Its only state is mHasShowDownloadActive, which is cleared on idle and set on
                // the first active-progress callback.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });
            }
        });
    }

    /**
     * Holds the last interstitial from onInteractionAdLoad. showInterstitial reads it on the
     * caller's thread.
     */
    private TTInteractionAd mttInteractionAD;
   // ---------------------------- 插屏类广告(头条) begin--------------------------------------
    public void showInterstitial()
    {
        System.out.println("print -------播放插屏广告-------");
        AppActivity activity = AppActivity.GetInstance();
        // Does nothing when no interstitial has loaded or AppActivity has no instance.
        if (mttInteractionAD!=null && activity != null){
            mttInteractionAD.showInteractionAd(activity);
        }
    }
    /**
     * Asks for an interstitial whose images fit 600 by 600. Nothing here reloads it after a
     * dismissal.
     */
    public void loadInteractionAd(final String codeId)
    {
        System.out.println("print --------加载插屏类广告-------");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                //限定插屏广告图片的大小
                .setImageAcceptedSize(600, 600)
                .build();
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("print 插屏加载出错"+code+message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                System.out.println("print 插屏广告加载完成");
                mttInteractionAD = ad;
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        System.out.println("print 插屏广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        System.out.println("print 插屏广告被点击");
                    }

                    @Override
                    public void onAdDismiss() {
                        System.out.println("print 插屏广告消失");
                    }
                }); //设置下载监听
                // Only ads whose interaction type is download get this progress listener. Other
                // ads get only the interaction listener above.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            System.out.println("print 插屏广告点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            System.out.println("print 插屏广告点击后下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            System.out.println("print 插屏广告点击后下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            System.out.println("print 插屏广告点击后下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            System.out.println("print 插屏广告点击后下载完成");
                         }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            System.out.println("print 插屏广告点击后安装完成");
                        }
                    });
                }
            }
        });
    }

    //--------------------- 全屏广告(头条)----------------------------
    private TTFullScreenVideoAd mttFullScreenVideoAD;
    /**
     * Written only by the rewarded ad's download listener.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Reports readiness of the full-screen video ad, not of mttInteractionAD, and also requires a
     * live AppActivity.
     */
    public boolean getIsInterReady()
    {
        AppActivity activity = AppActivity.GetInstance();
        return mttFullScreenVideoAD != null && activity != null;
    }

    public void showFullScreenAd()
    {
        final AppActivity activity = AppActivity.GetInstance();
        // Checked on the calling thread, and again on the UI thread, where the ad is shown and
        // cleared: an earlier show may have cleared it meanwhile.
        if (mttFullScreenVideoAD != null && activity != null) {
            AppActivity.GetInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mttFullScreenVideoAD != null) {
                        mttFullScreenVideoAD.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        // Cleared after showing, so getIsInterReady returns false until onAdClose
                        // reloads the slot.
                        mttFullScreenVideoAD = null;
                    }
                }
            });
        }
    }
    /**
     * Requests a vertical full-screen video for codeId, which is captured so that onAdClose
     * reloads the same slot.
     */
    public void loadFullScreenAd(final String codeId)
    {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("print 全屏广告加载出错"+code+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                System.out.println("print 全屏广告加载成功");
                mttFullScreenVideoAD = ad;
                mttFullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        System.out.println("print FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        System.out.println("print FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        System.out.println("print FullVideoAd close");
                        // On close it posts "OnInterstitialDismissed" with an empty payload to the
                        // GL thread, using the same delay argument of 100. It then starts the
                        // reload at once.
                        AppActivity.GetInstance().runOnGLThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ExtToolForAndroid.SendEvent("OnInterstitialDismissed","");
                            }
                        },100);

                        loadFullScreenAd(codeId); //重新加载
                    }

                    @Override
                    public void onVideoComplete() {
                        System.out.println("print FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        System.out.println("print FullVideoAd skipped");
                    }
                });
            }
            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

//---------------------- 广告 end-------------------
    public static LuckyGoApp GetInstance()
    {
        return inst;
    }

    public LocationTool GetLocationTool()
    {
        return locationTool;
    }

    public void SetAF_STATUS(String status)
    {
        AF_STATUS = status;
    }

    public String GetAF_STATUS()
    {
        return AF_STATUS;
    }

    /**
     * Enables uninstall tracking, builds a listener, sets the Android ID from
     * ExtToolForAndroid.GetUDID, then calls init and startTracking in that order. Of the four
     * listener callbacks, only install conversion changes any state.
     */
    private void InitAppsFlyer()
    {
        //AppsFly 追踪应用程序卸载需要添加应用程序的 Google 项目编号
        AppsFlyerLib.getInstance().enableUninstallTracking("YOUR_GCM_SENDER_ID");

        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            @WorkerThread
            public void onInstallConversionDataLoaded(Map<String, String> attributionData) {
                // If either the map or the instance is null, AF_STATUS keeps its previous value,
                // which is "nil" on a first run.
                if (attributionData != null) {
                    LuckyGoApp app = GetInstance();
                    if (app != null) {
                        app.SetAF_STATUS(attributionData.get("af_status"));
                    }
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            @WorkerThread
            public void onAppOpenAttribution(Map < String,String > attributionData){
            }

            @Override
            public void onAttributionFailure(String errorMessage){
            }
        };


        AppsFlyerLib.getInstance().setAndroidIdData(ExtToolForAndroid.GetUDID()); // the main device ID from which you want to receive callbacks.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    /**
     * Writes into "app_data.prop". apply() updates the in-memory map at once and writes to disk in
     * the background, so an immediate getLocalData already sees the new value.
     */
    public void saveLocalData(String key, String val)
    {
        SharedPreferences sp = getSharedPreferences("app_data.prop", MODE_PRIVATE);
        sp.edit().putString(key, val).apply();
    }

    /**
     * Reads from the same "app_data.prop" file, and a key that was never saved yields "" rather
     * than null.
     */
    public String getLocalData(String key)
    {
        SharedPreferences sp = getSharedPreferences("app_data.prop", MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Logs one Base64 digest per signing signature. "SHA" resolves to SHA-1 in standard providers.
     * Base64.DEFAULT appends a line break.
     */
    public void printSignatureHash()
    {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // A fresh MessageDigest per signature keeps each digest separate. Any exception on the
            // way, including a missing algorithm, is caught and logged at debug level.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                System.out.println("printSignatureHash=" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Log.d("Package digest", e.getLocalizedMessage());
        }
    }

    /**
     * Two independent try blocks, each swallowing every exception, so a failed reflection step in
     * one does not stop the other or onCreate. The first only looks up the PackageParser$Package
     * constructor taking a String and makes it accessible. The second gets the current
     * ActivityThread through currentActivityThread and sets its mHiddenApiWarningShown field to
     * true.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    /**
     * Holds the context only through a WeakReference, so a queued message does not keep it
     * reachable. handleMessage returns early once the reference has been cleared.
     */
    static class WeakContextHandler extends Handler {
        final WeakReference<Context> weakReference;

        public WeakContextHandler(Context context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = weakReference.get();
            if (context == null) {
                return;
            }
        }

    }
}
