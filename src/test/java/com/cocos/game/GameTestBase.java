/*
 * Gives each test a freshly started AppActivity and two ways to watch it. idle drains the main
 * looper, which the CocosHelper stub uses as the game thread. evals then reads the lines the
 * bridge stub logged, which are every string the scripts received.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the app as Android does; the game's scripts are the test, calling GameApp. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what was posted to the game thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what was posted, then gives what the scripts received, in order. */
    static List<String> evals() {
        idle();
        return logs(CocosJavascriptJavaBridge.TAG);
    }

    static List<String> logs(String tag) {
        // Only the message text is kept, in logging order, for every line with that tag so far.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
