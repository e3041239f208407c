/*
 * Checks PackageTool against a package manager holding two packages that are signed with the same
 * certificate bytes. The map given to check names packages with their expected signature hash, and
 * "0" marks a package that must not be installed. As the assertions show, check returns true when
 * any listed package breaks its rule, or when the language is Chinese or the time zone is
 * Shanghai. It returns false for a null map. getSignatureErrorJson reports the actual hash of each
 * mismatched package, along with the language and time zone.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.cocos2dx.lua.Tool.PackageTool;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PackageToolTest extends GameTestBase {
    /**
     * Both packages carry these bytes, so both have the one hash() value.
     */
    private static final byte[] CERT = {1, 2, 3, 4};
    private TimeZone timeZone;
    private final Map<String, String> expected = new HashMap<>();

    @Before
    public void installPackages() throws Exception {
        // The default time zone is JVM-wide, so it is saved here and put back in @After; UTC keeps
        // the zone rule from firing and is what the JSON reports.
        timeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        for (String name : new String[]{"com.example.good", "com.example.banned"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.signatures = new Signature[]{new Signature(CERT)};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // com.example.banned is left out at first, so it is not checked even though it is
        // installed.
        expected.put("com.example.good", hash());
        // This package is never installed, so its "0" holds.
        expected.put("com.example.absent", "0");
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    private static String hash() throws Exception {
        // The expected value is the Base64 form of a SHA-1 digest over the raw certificate bytes;
        // it is also what test() prints for com.example.good.
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(CERT));
    }

    @Test
    public void checkFlagsWrongPackagesAndTheErrorJsonNamesThem() throws Exception {
        // False means nothing was flagged: good's hash matches and absent is missing.
        assertFalse(PackageTool.check(app, expected));
        PackageTool.test(app);
        assertTrue(printed().contains("==packageName=com.example.good==signature=" + hash() + "\n"));

        // banned is installed but is marked "0", so it is flagged.
        expected.put("com.example.banned", "0");
        assertTrue(PackageTool.check(app, expected));
        // Now banned matches, but good's expected hash differs from its real one, so the result is
        // still true.
        expected.put("com.example.banned", hash());
        expected.put("com.example.good", "other-hash");
        assertTrue(PackageTool.check(app, expected));

        // Only good mismatches now, so it alone appears, mapped to its real hash. banned matches
        // and absent is not installed.
        JSONObject errors = new JSONObject(PackageTool.getSignatureErrorJson(app, expected));
        assertEquals(hash(), errors.getString("com.example.good"));
        assertFalse(errors.has("com.example.banned") || errors.has("com.example.absent"));
        // en-US is Robolectric's default locale.
        assertEquals("en-US", errors.getString("language"));
        assertEquals("UTC", errors.getString("timezone"));
    }

    @Test
    public void checkFlagsChineseLanguageOrShanghaiTimeAndNoMap() {
        // With no map, nothing is flagged and the error JSON is an empty string.
        assertFalse(PackageTool.check(app, null));
        assertEquals("", PackageTool.getSignatureErrorJson(app, null));
        // The map matches at this point, so true comes from the Shanghai zone alone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        assertTrue(PackageTool.check(app, expected));
        // UTC is put back so that only the zh-CN locale set next can cause the true result.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertTrue(PackageTool.check(app, expected));
    }
}
