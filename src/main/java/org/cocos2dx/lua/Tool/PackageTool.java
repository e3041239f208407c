/*
 * Compares installed packages against expected signing-key hashes and reports the result to the
 * caller. check and getSignatureErrorJson walk the same package-to-hash map: a package that is not
 * installed is skipped, an expected value of "0" flags the package just for being installed, and
 * any other value is compared with the Base64 SHA digest of the package's first signature from
 * getSignatureKeyHash. check reduces this to a boolean that also turns true for a "zh-CN" language
 * or "Asia/Shanghai" time zone, while getSignatureErrorJson gathers the flagged packages plus
 * language and time zone into a JSON string. test prints every installed package with its hash.
 */
package org.cocos2dx.lua.Tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.ExtToolForAndroid;
import org.cocos2dx.lua.LuckyGoApp;
import org.json.JSONObject;

public class PackageTool {
    /**
     * 判断包名是否存在
     * 判断签名是否正确，
     * 判断包名是否正确
     * 如果不正确，返回true
     */
    public static boolean check(Context context, Map<String, String> maps) {
        // Stays false for a null context or map, so such calls return false.
        boolean bo = false;
        if(context!=null&&maps!=null){
            PackageManager pm= context.getPackageManager();
            for(Map.Entry<String,String> entry:maps.entrySet()){
                try {
                    // A package that is not installed throws NameNotFoundException, caught below,
                    // so it neither sets nor clears bo.
                    PackageInfo info=pm.getPackageInfo(entry.getKey(),PackageManager.GET_SIGNATURES| PackageManager.GET_GIDS);
                    if(info != null){
                        // If getSignatureKeyHash returns null, TextUtils.equals against a non-null
                        // expected value is false, so the package counts as mismatched.
                        bo = TextUtils.equals("0",entry.getValue())
                                || !TextUtils.equals(getSignatureKeyHash(info),entry.getValue());
                        if(bo){
                            // Breaking keeps the true result; without it a later package that
                            // matches would overwrite bo with false.
                            break;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    if (LuckyGoApp.DEBUG) {
                        e.printStackTrace();
                    }
                }catch (Exception e) {
                    if (LuckyGoApp.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            // The language and time zone test runs only when no package was flagged; an exception
            // from it leaves bo false.
            if(!bo){
                //当前包名和签名都对，还需要判断系统语言或时区是否为北京的
                try {
                    bo = TextUtils.equals("zh-CN",ExtToolForAndroid.GetLanguage())
                            || TextUtils.equals("Asia/Shanghai",ExtToolForAndroid.GetTimeZone());

                } catch (Exception e) {
                    if (LuckyGoApp.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bo;
    }

    public static void test(Context context) {
        PackageManager pm = context.getPackageManager();
        // Only GET_SIGNATURES is requested, which is all getSignatureKeyHash reads.
        List<PackageInfo> list = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (int i=0;i< list.size();i++) {
            System.out.println("PackageTool==" + list.get(i).applicationInfo.loadLabel(pm)
                    + "==packageName=" +list.get(i).packageName
                    + "==signature="+ getSignatureKeyHash(list.get(i)));
        }
    }

    /**
     * 判断包名以及签名哪边出错
     * 签名校验用hash值的方式
     */
    public static String getSignatureErrorJson(Context context, Map<String, String> maps) {
        // Gives "" for null context or map, otherwise hasMaps as a JSON object string.
        String str = "";
        if(context!=null&&maps!=null){
            PackageManager pm= context.getPackageManager();
            // Holds only flagged packages keyed by package name: "0" for presence-only entries,
            // otherwise the hash actually found, which may be null.
            Map<String,String> hasMaps = new HashMap<>();
            for(Map.Entry<String,String> entry:maps.entrySet()){
                try {
                    PackageInfo info=pm.getPackageInfo(entry.getKey(),PackageManager.GET_SIGNATURES| PackageManager.GET_GIDS);
                    if(info != null){
                        if(TextUtils.equals("0",entry.getValue())){
                            hasMaps.put(entry.getKey(),"0");
                            // continue skips the hash comparison, so presence-only entries never
                            // carry a hash.
                            continue;
                        }
                        String signatureHash = getSignatureKeyHash(info);
                        if(!TextUtils.equals(signatureHash,entry.getValue())){
                            hasMaps.put(entry.getKey(),signatureHash);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    if (LuckyGoApp.DEBUG) {
                        e.printStackTrace();
                    }
                }catch (Exception e) {
                    if (LuckyGoApp.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Always attempted here, unlike check, which looks at these only when no package
                // was flagged; if GetLanguage throws, neither key is added, and if only
                // GetTimeZone throws, language stays.
                hasMaps.put("language", ExtToolForAndroid.GetLanguage());
                hasMaps.put("timezone", ExtToolForAndroid.GetTimeZone());
            } catch (Exception e) {
                if (LuckyGoApp.DEBUG) {
                    e.printStackTrace();
                }
            }
            // Example: with maps {"a.b": "0"} and a.b installed, the result holds "a.b":"0" plus
            // the language and timezone keys.
            return new JSONObject(hasMaps).toString();
        }
        return str;
    }

    private static String getSignatureKeyHash(PackageInfo info) {
        if (info.signatures != null) {
            try {
                // "SHA" names SHA-1 in the standard providers, a 20-byte digest that Base64 turns
                // into 28 characters.
                MessageDigest md = MessageDigest.getInstance("SHA");
                // Only the first signature is hashed; any further signers are ignored.
                md.update(info.signatures[0].toByteArray());
                // Base64.DEFAULT wraps lines and ends with a newline, so whitespace is stripped to
                // get a value comparable with the expected hashes.
                return Base64.encodeToString(md.digest(), Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", "");
            } catch (Exception e) {
                // Any failure yields null, which callers treat as a mismatch unless the expected
                // value is "0".
                return null;
            }
        }
        return null;
    }
}
