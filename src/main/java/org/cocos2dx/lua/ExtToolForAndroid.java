/*
 * Static entry points that expose device identifiers, app and device details, root checks,
 * external links and mail, push tags, ad loading and display, and analytics events to the caller.
 * Most of the work is handed to the LuckyGoApp and AppActivity singletons. One preferences file,
 * good_luck.prop, is shared by the generated ID, the cached serial and the push switch. Work that
 * touches the UI is posted with runOnUiThread. Some calls need an order: InitIDFA should run
 * before GetIDFA, and each ad format is loaded, checked with its ready method, then shown.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mopub.common.util.Json;
import com.ss.android.common.lib.AppLogNewUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.cocos2dx.lua.Tool.CheckPhoneUtil;
import org.cocos2dx.lua.Tool.Tool;
import org.cocos2dx.lua.activity.TermsAndPolicyActivity;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ExtToolForAndroid {

    // id标签
    static final int NATIVE_NULL = 100;              // 无事件
    static final int NATIVE_COUNT_DOWN = 103;        // 每日免费奖励倒计时
    static final int NATIVE_WHEEL_COUNT_DOWN = 104;  // 幸运转轮倒计时
    static final int NATIVE_EXTRA_CARD = 106;        // 游戏胜利获得额外卡牌
    static final int NATIVE_DOUBLE_REWARD = 107;     // 双倍金币按钮
    static final int NATIVE_WHEEL_FREE = 108;        // 幸运转轮免费

    public static String GetMacStr() {
        // Passes the fixed argument "22" straight to AppActivity.getMacFromHardware and returns
        // whatever it gives back.
        return AppActivity.getMacFromHardware("22");
    }

    public static String GetIMEI() {
        AppActivity clientObj = AppActivity.GetInstance();
        return clientObj.getIMEI();
    }

    public static String GetUDID() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        SharedPreferences saveInfo = client.getSharedPreferences("good_luck.prop", Activity.MODE_PRIVATE);
        // A null result means no ID has been stored in good_luck.prop yet, either on first launch
        // or after app data was cleared.
        String udid = saveInfo.getString("lucky_go_udid", null);

        if (udid != null) {
            return udid;
        } else {
            // A random UUID is created only once and then persisted, so later calls return the
            // same string until SetUDID replaces it.
            String uuid = UUID.randomUUID().toString();
            saveInfo.edit().putString("lucky_go_udid", uuid).apply();
            return uuid;
        }
    }

    public static void SetUDID(String uuid) {
        // Writes the same key that GetUDID reads, so every later GetUDID call returns the supplied
        // value instead of generating one.
        LuckyGoApp.GetInstance().getSharedPreferences("good_luck.prop",
                Activity.MODE_PRIVATE).edit().putString("lucky_go_udid",
                uuid).apply();
    }

    public static String GetOldUDID() {
        //串联，拼凑出9位字符号。
        //使用!.length()%10目的是为了让不同手机产生的手机串的默认值不一样。
        String m_szDevIDShort = "35" + //手机类型标记
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;

        // The short ID is always "35" followed by seven single digits, one per Build field length
        // mod 10. For example, lengths 12, 5, 9, 7, 6, 7 and 7 give "352597677".
        int hashLow = m_szDevIDShort.hashCode();
        //芯片序列
        String m_szLongID = getSerial();

        // Only in debug builds is the raw serial printed before it gets hashed.
        if (LuckyGoApp.DEBUG) {
            System.out.println("serial=" + m_szLongID);
        }

        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.reset();
            m.update(m_szLongID.getBytes(StandardCharsets.UTF_8));
            byte p_md5Data[] = m.digest();//md5
            // BigInteger reads the 16 digest bytes as a signed number, so the decimal string can
            // start with a minus sign. If MD5 is unavailable, the raw serial is kept and hashed on
            // the next step instead.
            BigInteger bi = new BigInteger(p_md5Data);
            m_szLongID = bi.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 解析失败时退回到字符串的hashCode
        int hashHigh = hashLow;
        try {
            // The short ID has nine digits, and the largest, 359999999, fits in an int, so this
            // parse yields the number itself rather than the hashCode fallback.
            hashHigh = Integer.parseInt(m_szDevIDShort);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both ints are widened to long for the two UUID halves. The result depends only on the
        // Build fields and the serial, so the same inputs always produce the same string.
        UUID uuid = new UUID(hashHigh, m_szLongID.hashCode());

        String uniqueId = uuid.toString();
        return uniqueId;
    }

    private static String getSerial() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        // The app instance may be null here, so caching is skipped and the serial is read fresh
        // each time.
        SharedPreferences saveInfo = client != null ? client.getSharedPreferences("good_luck.prop", Activity.MODE_PRIVATE) : null;

        // A serial that was read once is reused from preferences, so later calls skip reflection.
        if (saveInfo != null) {
            String savedSerial = saveInfo.getString("saved_serial", null);
            if (savedSerial != null) {
                return savedSerial;
            }
        }

        String serial;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Reflection is used to reach Build.getSerial on API 28 and later and the SERIAL
                // field before that. Any failure, such as a missing permission or a missing
                // member, lands in the catch.
                serial = Build.class.getMethod("getSerial").invoke(null).toString();
            } else {
                serial = Build.class.getField("SERIAL").get(null).toString();
            }

            // Only a serial obtained through reflection is cached. The fallback below is not
            // stored, so the next call tries reflection again.
            if (saveInfo != null) {
                saveInfo.edit().putString("saved_serial", serial).apply();
            }
        } catch (Exception e) {
            // If reflection fails, the static Build.SERIAL is used, or the literal "serial" when
            // that is null.
            serial = Build.SERIAL == null ? "serial" : Build.SERIAL;
        }

        return serial;
    }

    // 取出语言 + 国家字符串 (zh-CN)
    public static String GetLanguage() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        // 获取应用程序的Locale
        Locale locale;
        // From API 24 the first locale in the configuration's list is used; older releases expose
        // a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = client.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = client.getResources().getConfiguration().locale;
        }

        // 获取当前语言和国家
        String language = locale.getLanguage();
        String country = locale.getCountry();

        // Language and country are joined with a hyphen. Locale zh_CN gives "zh-CN", and a locale
        // with no country gives "en-" with a trailing hyphen.
        return language + "-" + country;
    }

    // packageName
    public static String GetBundleID() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        return client.getPackageName();
    }

    // 获取当前时区
    public static String GetTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    public static String GetVersionName() {
        // "1.0.1" is returned when there is no app instance or package manager, or when the
        // package lookup fails.
        String versionName = "1.0.1";

        LuckyGoApp client = LuckyGoApp.GetInstance();
        if (client != null) {
            PackageManager manager = client.getPackageManager();
            if (manager != null) {
                try {
                    PackageInfo info = manager.getPackageInfo(client.getPackageName(), 0);

                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return versionName;
    }

    public static int GetVersionCode() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        PackageManager manager = client.getPackageManager();
        PackageInfo info = null;

        // The result stays 0 if the package is not found. There is no null check on the app
        // instance here, unlike GetVersionName.
        int versionCode = 0;
        try {
            info = manager.getPackageInfo(client.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String GetDeviceInfo() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        JSONObject info = new JSONObject();

        try {
            info.put("release", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            // Build.SERIAL is put directly here, not the cached value from getSerial, so the two
            // may differ.
            info.put("serial", Build.SERIAL);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("id", Build.ID);
            info.put("product", Build.PRODUCT);
            // Runs the three root probes synchronously, which starts an su process and writes
            // under /data.
            info.put("isRooted", IsRooted());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StringBuilder cpu_abi = new StringBuilder();

                // On API 21 and later, all supported ABIs are joined with commas.
                // ["arm64-v8a","armeabi-v7a"] becomes "arm64-v8a,armeabi-v7a".
                if (Build.SUPPORTED_ABIS != null) {
                    int listSize = Build.SUPPORTED_ABIS.length;
                    for (int i = 0; i < listSize; ++i) {
                        cpu_abi.append(Build.SUPPORTED_ABIS[i]);
                        if (i < listSize - 1) {
                            cpu_abi.append(",");
                        }
                    }
                }

                info.put("cpu_abi", cpu_abi.toString());
            } else {
                info.put("cpu_abi", Build.CPU_ABI);
            }
            info.put("board", Build.BOARD);

            // The Wi-Fi keys are added only when the service exists, and bssid/ssid only when
            // connection info is available, so the set of keys varies from device to device.
            WifiManager manager = (WifiManager) client.getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                info.put("wifiEnable", manager.isWifiEnabled());

                final WifiInfo wifiInfo = manager.getConnectionInfo();
                if (wifiInfo != null) {
                    info.put("bssid", wifiInfo.getBSSID());
                    info.put("ssid", wifiInfo.getSSID());
                }
            }

            int width = client.getResources().getDisplayMetrics().widthPixels;
            int height = client.getResources().getDisplayMetrics().heightPixels;
            info.put("screen_width", width);
            info.put("screen_height", height);

            // The location keys are left out entirely when no location is returned.
            Location location = LuckyGoApp.GetInstance().GetLocationTool().getLocation(null);
            if (location != null) {
                info.put("lat", location.getLatitude());
                info.put("lng", location.getLongitude());
                info.put("location_provider", location.getProvider());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On a JSONException, whatever was put before the failure is still returned. Every "&" in
        // the serialized text becomes "%26", so an SSID "A&B" appears as A%26B.
        return info.toString().replaceAll("&", "%26");
    }

    public static void ContactUs(final String toMailAddress, final String params) {
        AppActivity client = AppActivity.GetInstance();
        // The intent is built and started on the UI thread. The caller returns at once, without
        // waiting for the mail app.
        client.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("print___________用户id" + params);
                // SENDTO with a mailto URI limits the choice to mail apps. The body pre-fills the
                // caller's ID, device model, Android release and app version.
                final Intent emailIntent =
                        new Intent(Intent.ACTION_SENDTO, Uri.parse( "mailto:" + toMailAddress));

                String message = "--------------------------------\n";
                message += "ID: " + params + "\n";
                message += "机型: " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")\n";
                message += "版本: " + GetVersionName() + "\n";
                message += "--------------------------------\n";
                message += "请告诉我们您需要什么帮助:\n";

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "联系我们");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

                // Starting the activity throws when no app handles the intent. That exception is
                // caught, so the call has no visible effect in that case.
                try {
                    AppActivity.GetInstance().startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void GoToWeb(final String url) {
        AppActivity client = AppActivity.GetInstance();
        client.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A generic VIEW intent lets the system choose the handler for the URL. A URL no
                // app can open is caught below.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    AppActivity.GetInstance().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void AboutUs(final String type) {
        AppActivity client = AppActivity.GetInstance();
        client.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only "policy", "terms" and "money" open TermsAndPolicyActivity, each with its
                // own title and page path extras. Any other value, including null, does nothing.
                if (TextUtils.equals(type, "policy"))
                {
                    final Intent intent = new Intent(AppActivity.GetInstance(), TermsAndPolicyActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("path", "http://s.studio.example/privacy_policy.html");

                    AppActivity.GetInstance().startActivity(intent);
                }
                else if (TextUtils.equals(type, "terms"))
                {
                    final Intent intent = new Intent(AppActivity.GetInstance(), TermsAndPolicyActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("path", "http://s.studio.example/terms_of_service.html");

                    AppActivity.GetInstance().startActivity(intent);
                }
                else if (TextUtils.equals(type, "money"))
                {
                    final Intent intent = new Intent(AppActivity.GetInstance(), TermsAndPolicyActivity.class);
                    intent.putExtra("title", "如何赚钱");
                    intent.putExtra("path", "http://s.studio.example/index.html");

                    AppActivity.GetInstance().startActivity(intent);
                }
            }
        });
    }

    public static boolean IsRooted() {
        // The checks short-circuit in order: a file-existence test, then launching su, then
        // writing under /data. Later probes run only if the earlier ones return false.
        return HasSuperuser() || CheckGetRootAuth() || CheckAccessRootData();
    }

    private static boolean HasSuperuser() {
        try {
            File file = new File("/system/app/Superuser.apk");
            if ( file.exists() ) {
                return true;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return false;
    }

    // 检测是否可以获取root权限
    private static synchronized boolean CheckGetRootAuth() {
        Process process = null;
        DataOutputStream os = null;
        try {
            // Starting su throws when the binary is absent, which the catch turns into false.
            process = Runtime.getRuntime().exec( "su" );
            os = new DataOutputStream(process.getOutputStream());
            // Sending exit lets the shell end on its own, so waitFor returns its exit status.
            // Status 0 means su granted a shell.
            os.writeBytes( "exit\n" );
            os.flush();
            int exitValue = process.waitFor();
            if ( exitValue == 0 ) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every path, including the early returns, so the stream is closed and the
            // process is destroyed.
            if (os != null)
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            if (process != null)
                process.destroy();
        }
    }

    // 检测busybox是否存在
    public static synchronized boolean CheckBusybox() {
        try
        {
            ArrayList<String> output = ExecuteCommand(new String[] { "busybox", "df" });
            // ExecuteCommand returns null only when the process cannot start. Any started busybox,
            // even one with empty output, counts as present.
            if ( output != null ) {
                return true;
            }
        } catch ( Exception e ) {
            return false;
        }

        return false;
    }

    // 获取命令行输出
    private static ArrayList<String> ExecuteCommand( String[] shellCmd ) {
        String line = null;
        ArrayList<String> fullResponse = new ArrayList<String>();
        Process localProcess = null;

        try {
            // A failure to start gives null, which callers read as "command unavailable". A
            // started command gives a list that may be empty.
            localProcess = Runtime.getRuntime().exec(shellCmd);
        } catch ( Exception e ) {
            return null;
        }

        BufferedReader in = new BufferedReader( new InputStreamReader( localProcess.getInputStream() ) );

        try {
            // Only stdout is read, line by line, until EOF. stderr is never consumed.
            while ( (line = in.readLine() ) != null ) {
                fullResponse.add( line );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            // The process is destroyed after reading ends, whether or not reading failed.
            localProcess.destroy();
        }
        return fullResponse;
    }

    // 尝试写入root目录
    private static synchronized boolean CheckAccessRootData() {
        try {
            // Writes a marker file under /data and reads it back. Only an exact "test_ok"
            // read-back returns true; a read failure yields null, and then false.
            WriteFile("/data/su_test", "test_ok");
            String result = ReadFile("/data/su_test");
            if ( "test_ok".equals( result ) == true ) {
                return true;
            } else {
                return false;
            }
        } catch ( Exception e ) {
            return false;
        }
    }

    /**
     * Implemented in native code; only the declaration is in Java.
     */
    public static native void SendEvent(String type, String param);

    /**
     * One counter is shared by SetJPushTag and SetJPushAlias. Each call passes the current value
     * as the JPush sequence and then increments it, so every request gets a new number.
     */
    public static int sequence = 1;

    public static String GetAdSource() {
        return "bytedance";
    }

    public static String GetAppName() {
        return "天天好运来";
    }

    public static String GetInterstitialAdUnitId() {
        return "";
    }

    public static String GetRewardVideoAdUnitId() {
        return "";
    }

    private static Boolean WriteFile(String filePath, String content) {
        try {
            FileOutputStream fout = new FileOutputStream(filePath);
            // getBytes with no charset uses the platform default, and ReadFile decodes with the
            // same default.
            byte[] bytes = content.getBytes();
            fout.write(bytes);
            fout.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String ReadFile(String filePath) {
        File file = new File(filePath);
        try {
            FileInputStream fis = new FileInputStream(file);
            byte buffer[] = new byte[1024];
            int length;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads 1 KB chunks until read returns 0 or -1. A missing or unreadable file gives
            // null through the catch.
            while( (length = fis.read(buffer)) > 0 ) {
                baos.write(buffer, 0, length);
            }
            return new String(baos.toByteArray());
        } catch( Exception e) {
            return null;
        }
    }

    public static void PostEvent(String event_name) {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        // Without an app instance the event is dropped silently. Otherwise it is logged with an
        // empty parameter object.
        if (client == null) {
            return;
        }
        AppLogNewUtils.onEventV3(event_name, new JSONObject());
    }

    public static void SetJPushTag(String tag, String alias) {
        // The tag string is comma-separated. Empty pieces from ",," or a trailing comma are
        // skipped.
        String[] tagArr = tag.split(",");
        // LinkedHashSet drops duplicates and keeps first-seen order, so "a,,b,a" gives [a, b].
        Set<String> set = new LinkedHashSet<String>();
        for (String item : tagArr) {
            if(!item.isEmpty()) {
                set.add(item);
            }
        }

        //增加tag
        JPushInterface.addTags(LuckyGoApp.GetInstance().getApplicationContext(), sequence, set);
        sequence++;
    }

    public static void SetJPushAlias(String alias) {
        // Uses and then advances the same sequence counter as tag updates.
        JPushInterface.setAlias(LuckyGoApp.GetInstance().getApplicationContext(), sequence, alias);
        sequence++;
    }

    public static String IsOrganic() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        // "nil" is returned when the app instance does not exist. Otherwise the app's stored
        // AppsFlyer status string is returned.
        if(client == null) {
            return "nil";
        }
        return client.GetAF_STATUS();
    }

    public static boolean IsLocationPermissionEnable() {
        AppActivity av = AppActivity.GetInstance();
        if(av != null) {
            // EasyPermissions reports true only when both fine and coarse location are granted. It
            // returns false when there is no activity.
            return EasyPermissions.hasPermissions(av, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            return false;
        }
    }

    public static void RequestLocationPermission() {
        AppActivity av = AppActivity.GetInstance();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                          Manifest.permission.ACCESS_COARSE_LOCATION};
        // The request is made only when at least one of the two permissions is missing. 100 is the
        // request code handed to the activity's permission result callback.
        if(!IsLocationPermissionEnable()) {
            ActivityCompat.requestPermissions(av, perms, 100);
        }
    }

    /**
     * Written by the background thread in InitIDFA. It keeps its initial value until that lookup
     * succeeds, and if the lookup fails.
     */
    private static String idfa = "";

    public static void InitIDFA() {
        // The advertising ID lookup blocks, so it runs on a new thread. Any Throwable, including a
        // missing Play services library, is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(LuckyGoApp.GetInstance());
                    idfa = adInfo.getId();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static String GetIDFA() {
        // Builds a map of the advertising ID and the AppsFlyer UID and serializes it to JSON. The
        // callable and a fallback value are passed to Tool.safetyCall.
        return Tool.safetyCall(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Map<String, String> params = new HashMap<String, String>();
                params.put("idfa", idfa);
                params.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(LuckyGoApp.GetInstance()));
                return Json.mapToJsonString(params);
            }
        }, "");
    }

    public static void MoPubInterstitialLoad(final String appKey) {
        AppActivity av = AppActivity.GetInstance();
        // Loading is posted to the UI thread. Showing, further down, is called directly on the
        // caller's thread.
        av.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LuckyGoApp.GetInstance().loadFullScreenAd(appKey);
            }
        });
    }

    public static void MoPubInterstitialShow() {
        LuckyGoApp.GetInstance().showFullScreenAd();
    }

    public static void MoPubRewardVideoLoad(String appKey) {
        // Reward video load and show both call the app instance directly, without posting to the
        // UI thread.
        LuckyGoApp.GetInstance().loadRewardVideo(appKey);
    }

    public static void MoPubRewardVideoShow(String appKey) {
        LuckyGoApp.GetInstance().showRewardVideo();
    }

    public static void MoPubNativeLoad(final String appKey) {
        AppActivity av = AppActivity.GetInstance();
        // Native express ads are managed by AppActivity, unlike interstitials and reward videos,
        // which go through LuckyGoApp.
        av.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.GetInstance().loadExpressAd(appKey);
            }
        });
    }

    /**
     * posId and appKey are forwarded together on the UI thread to AppActivity.showExpressAd.
     */
    public static void MoPubNativeShow(final int posId, final String appKey) {
        final AppActivity av = AppActivity.GetInstance();
        av.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.GetInstance().showExpressAd(posId, appKey);
            }
        });
    }

    public static boolean IsNativeReady() {
        System.out.println("print 原生广告是否准备好" + AppActivity.GetInstance().getIsNativeAdReady());
        // Queries the activity a second time after logging, so the logged and returned values come
        // from two separate reads.
        return AppActivity.GetInstance().getIsNativeAdReady();
    }

    public static boolean IsRewardVideoReady() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        return client.getIsRewardReady();
    }

    public static boolean IsInterstitialReady() {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        return client.getIsInterReady();
    }

    public static void FyberEvent(String price) {
        System.out.println("=====FyberEvent==");

        LuckyGoApp client = LuckyGoApp.GetInstance();

        // 设置收入明细
        Map<String, Object> eventValues = new HashMap<String, Object>();
        AppsFlyerLib.getInstance();
        // Reports a purchase event to AppsFlyer with currency USD and the price string passed
        // unchanged as revenue.
        eventValues.put(AFInAppEventParameterName.CURRENCY, "USD");
        eventValues.put(AFInAppEventParameterName.REVENUE, price);
        AppsFlyerLib.getInstance().trackEvent(client, AFInAppEventType.PURCHASE, eventValues);


        Bundle params = new Bundle();
        params.putString("currency", "USD");
        float f = 0;
        try {
            f = Float.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.putFloat("value", f);
        BigDecimal valuedecimal = null;
        try {
            valuedecimal = new BigDecimal(price);
        } catch (Exception e) {
            e.printStackTrace();
            valuedecimal = new BigDecimal(0);
        }
    }

    public static void SetUserId(String userId) {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        client.SetUserId(userId);
    }

    public static boolean IsTopJoyReady() {
        return CheckPhoneUtil.Check();
    }

    public static void StartTopJoy() {
        System.out.println("print 退出应用====");
        LuckyGoApp client = LuckyGoApp.GetInstance();
        client.ExitApp();
    }

    public static boolean CheckNotification(boolean setting) {
        final AppActivity activity = AppActivity.GetInstance();
        // When setting is true and the activity is still alive, Tool.settingNotification is posted
        // to the UI thread. A destroyed or missing activity skips that step.
        if (setting) {
            if(activity != null && !activity.isDestroyed()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tool.settingNotification(activity);
                    }
                });
            }
        }

        LuckyGoApp client = LuckyGoApp.GetInstance();
        // The flag is read right away rather than after the user leaves any settings screen, so it
        // reports the state at call time.
        boolean isEnabled = NotificationManagerCompat.from(client).areNotificationsEnabled();
        return isEnabled;
    }

    public static boolean isPushOpen()
    {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        SharedPreferences saveInfo = client.getSharedPreferences("good_luck.prop", Activity.MODE_PRIVATE);
        // Push is treated as on until SetPushOpen has stored a value.
        return saveInfo.getBoolean("push_open", true);
    }

    public static void SetPushOpen(boolean isopen)
    {
        LuckyGoApp client = LuckyGoApp.GetInstance();
        client.getSharedPreferences("good_luck.prop", Activity.MODE_PRIVATE).edit().putBoolean("push_open", isopen).apply();
    }

    public static String MsgToJson(String name, String msg)
    {
        // JSONObject escapes quotes and control characters in both fields, so any text yields
        // valid JSON.
        JSONObject args = new JSONObject();
        try {
            args.put("msg", msg);
            args.put("name", name);
            return args.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached only if building the object throws. It returns the same shape with both fields
        // empty.
        return "{\"name\":\"\",\"msg\":\"\"}";
    }

    public static void DeleteClipTop() //删除剪切板
    {
        // The clipboard service is used on the UI thread.
        AppActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) LuckyGoApp.GetInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                // clearPrimaryClip exists from API 28; before it an empty clip replaces the text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cm.clearPrimaryClip();
                } else {
                    cm.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }
        });
    }

    public static void LoginWx()
    {
        // Forwards to LuckyGoApp.loginWx on the caller's thread.
        LuckyGoApp.GetInstance().loginWx();
    }

}
