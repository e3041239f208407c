/*
 * Exercises small bridge calls: building JSON with escaping, clearing the clipboard, local
 * key-value storage and printing the signing certificate's hash.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;

public class BridgeCallsTest extends GameTestBase {
    @Test
    public void smallBridgeCalls() throws Exception {
        // The quotes in the message come out escaped, and the keys appear as msg then name.
        assertEquals("{\"msg\":\"say \\\"hi\\\"\",\"name\":\"coins\"}", ExtToolForAndroid.MsgToJson("coins", "say \"hi\""));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "INVITE-42"));
        ExtToolForAndroid.DeleteClipTop();
        assertFalse(clipboard.hasPrimaryClip());

        app.saveLocalData("level", "5");
        assertEquals("5", app.getLocalData("level"));
        // A key never saved reads as "", not null.
        assertEquals("", app.getLocalData("never_saved"));

        byte[] cert = {9, 8, 7};
        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        self.signatures = new Signature[]{new Signature(cert)};
        shadowOf(app.getPackageManager()).installPackage(self);
        app.printSignatureHash();
        // The expected value is the Base64 of the SHA-1 of the certificate bytes {9, 8, 7}
        // installed just above. The \n in the check makes the hash end its line.
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(cert));
        assertTrue(printed(), printed().contains("printSignatureHash=" + hash + "\n"));
    }
}
