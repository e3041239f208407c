/*
 * The Lua side of the game, played by a short example (the engine and its scripts are not here).
 * It starts the app as Android does, then reads a calls file, one call a line: Name|arg|arg
 * ('|' splits, so an empty argument is allowed; blank lines and lines starting with # are
 * skipped). Each call goes to the public static ExtToolForAndroid.Name with that many arguments,
 * by reflection as the engine's Java bridge does (String, int and boolean arguments). After each
 * call the main looper runs five seconds of its clock; then the return value, the intents the app
 * started and the dialog showing are printed. Events that reach Lua print themselves as
 * "SendEvent <type> <param>". Playing the device, it has an IMEI and a last known GPS fix, and the
 * user allows the permissions the app asks for.
 *
 * Start: mvn -q test -Dtest=LuaHost -Dlua=example/calls.txt
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ExtToolForAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LuaHost {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("865166020123456");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);

        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        String file = System.getProperty("lua", "example/calls.txt");
        ShadowActivity.PermissionsRequest answered = null;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.split("\\|", -1);
            try {
                Object ret = call(parts);
                if (ret != Void.TYPE) {
                    System.out.println("  return " + ret);
                }
            } catch (InvocationTargetException e) {
                System.out.println("  threw " + e.getCause());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            ShadowActivity shadowActivity = shadowOf(activity);
            for (Intent i; (i = shadowActivity.getNextStartedActivity()) != null; ) {
                System.out.println("  started " + i.toUri(0));
            }
            ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                System.out.println("  user allowed " + String.join(", ", request.requestedPermissions));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  showing " + dialog.getClass().getSimpleName());
            }
        }
    }

    /** Returns the method's value, or Void.TYPE for a void method. */
    private static Object call(String[] parts) throws Exception {
        for (Method m : ExtToolForAndroid.class.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(parts[0]) || types.length != parts.length - 1
                    || !Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String arg = parts[i + 1];
                args[i] = types[i] == int.class ? Integer.valueOf(arg)
                        : types[i] == boolean.class ? Boolean.valueOf(arg) : arg;
            }
            Object ret = m.invoke(null, args);
            return m.getReturnType() == void.class ? Void.TYPE : ret;
        }
        throw new NoSuchMethodException(parts[0] + " with " + (parts.length - 1) + " arguments");
    }
}
