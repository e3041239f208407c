/*
 * Decides whether the app runs on a physical handset by combining four independent probes: build
 * properties, CPU vendor strings read from /proc/cpuinfo, known emulator pipe files, and telephony
 * capabilities. Check runs them in order with short-circuit OR, so once one probe reports an
 * emulator the later ones, including the process spawn and the telephony queries, are skipped.
 * Check returns true only when all four report false. The probes share only the static pipe list
 * and keep no state between calls.
 */
package org.cocos2dx.lua.Tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.cocos2dx.lua.AppActivity;

public class CheckPhoneUtil {
    /**
     * Device paths whose mere existence checkPipes treats as an emulator sign.
     */
    private static String[] known_pipes = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };
    public static boolean Check()
    {
        // Cheapest probe first; each later assignment evaluates its probe only while ret is still
        // false.
        boolean ret = isFeatures();
        ret = ret || checkIsNotRealPhone();
        ret = ret || checkPipes();
        ret = ret || isEmulator();
        // Inverted so true means no probe matched, e.g. all four false gives ret false and a
        // return of true.
        return !ret;
    }

    // Check enviroment
    private static boolean isFeatures() {
        // Any one match among these Build field tests is enough; FINGERPRINT is lower-cased for
        // the vbox and test-keys tests but matched as-is for the generic prefix, and MODEL and
        // MANUFACTURER are matched case-sensitively.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    private static String readCpuInfo() {
        // On IOException this empty initial value is returned, so checkIsNotRealPhone sees no
        // vendor strings and reports false.
        String result = "";
        Process process = null;
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                // Lines are joined with no separator; callers only do substring tests, so line
                // boundaries do not matter.
                sb.append(readLine);
            }

            responseReader.close();
            // Lower-cased so the vendor substrings in checkIsNotRealPhone match regardless of
            // case.
            result = sb.toString().toLowerCase();

        } catch (IOException ex) {
        } finally {
            // Also closes the process's streams, the one the reader reads among them.
            if (process != null) process.destroy();
        }
        return result;
    }

    private static boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        // Plain substring tests over the whole text, so "amd" anywhere, not only in a vendor
        // field, counts.
        return cpuInfo.contains("intel") || cpuInfo.contains("amd");
    }

    private static boolean isEmulator() {
        final String TEL_URI = "tel:123456";
        Intent t = new Intent();
        Uri uri = Uri.parse(TEL_URI);
        t.setData(uri);
        t.setAction(Intent.ACTION_DIAL);
        // True when some installed activity handles ACTION_DIAL for a tel: URI; the number is only
        // used for resolution and never dialled.
        boolean canCallTel = t.resolveActivity(AppActivity.GetInstance().getContext().getPackageManager()) != null;
        TelephonyManager tm = (TelephonyManager) AppActivity.GetInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getNetworkOperatorName();
        // The network operator name is compared case-insensitively with "android".
        boolean is_android = operator.toLowerCase().equals("android");

        // Reports an emulator if the operator name matched or nothing can handle the dial intent.
        return is_android || !canCallTel;
    }

    private static boolean checkPipes() {
        for (int i = 0; i < known_pipes.length; i++) {
            String pipe = known_pipes[i];
            File qemu_socket = new File(pipe);
            // Returns on the first existing path, so the remaining entries are not probed.
            if (qemu_socket.exists()) return true;
        }

        return false;
    }
}
