/*
 * Gives each test a freshly started game and a record of standard output. The first class setup
 * wraps System.out once per JVM, so every byte goes both to a shared buffer and to the previous
 * stream. Before each test the recorded Lua events are cleared, the application Robolectric built
 * is taken, and AppActivity is built through its lifecycle. After each test the buffer is emptied.
 * Subclasses read output with printed() and events with events(), and advance the main looper with
 * runLooper so posted work runs.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game as Android does: Robolectric creates LuckyGoApp from the manifest, then the
 * launcher activity is built. What the app and the stand-ins print is kept, the app start's too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Static so that every test class in the JVM shares the one tee that System.out points at.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static boolean teed;

    protected LuckyGoApp app;
    protected AppActivity activity;

    @BeforeClass
    public static void teeStdout() throws UnsupportedEncodingException {
        if (teed) {
            return;
        }
        teed = true;
        // The previous stream is kept so that output still reaches the test log.
        final PrintStream out = System.out;
        // The stream flushes automatically and encodes as UTF-8, which matches the decoding in
        // printed(), so Chinese text round-trips.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }
        }, true, "UTF-8"));
    }

    @Before
    public void startGame() {
        // Clearing happens before the activity is built, so this test keeps the events from its
        // own app start and drops those of the previous test.
        ShadowExtToolForAndroid.events.clear();
        // The manifest's application class is created by Robolectric before this runs; the cast
        // throws if it is any other class.
        app = (LuckyGoApp) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void forgetPrints() {
        // Output printed during the next test's app start still counts, because the reset happens
        // after each test rather than before it.
        printed.reset();
    }

    protected static String printed() {
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Events that reached Lua, each "type param". */
    protected static List<String> events() {
        List<String> list = new ArrayList<>();
        // Only the first two entries of each event array are used.
        for (String[] event : ShadowExtToolForAndroid.events) {
            list.add(event[0] + " " + event[1]);
        }
        return list;
    }

    protected static void runLooper(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every task due within that
        // span, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
