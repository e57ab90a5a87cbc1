/*
 * Runs the app as a console program. main starts the one JUnit test under Robolectric, which
 * launches AppActivity and reads standard input line by line. Each line becomes a back key, a
 * dialog button press, or a reflective call of a static GameApp method. After each line the main
 * looper is drained, so posted work and script callbacks finish first; any new toast or dialog is
 * then printed. Log lines also go to standard output.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * The start: the app under Robolectric, the Android host here. Each line of standard input is a
 * call of the game's scripts, "<GameApp method> [argument]", or "back", "ok", "cancel".
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * JUnitCore runs the test through the Robolectric runner, which supplies the Android
     * environment a plain main lacks; the exit code is 0 only if it passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Every log line goes to standard output, among them the strings the bridge stub logs for
        // the scripts.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        AppActivity activity = controller.get();
        Toast shownToast = null;
        AlertDialog shownDialog = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // At most two parts, so the argument may hold spaces: pay {"count": 1} gives the name
            // pay and the whole JSON as its argument.
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            if (words[0].equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (words[0].equals("ok") || words[0].equals("cancel")) {
                // Acts on the dialog last printed.
                shownDialog.getButton(words[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else if (!words[0].isEmpty()) {
                call(words[0], arg);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != shownToast) {
                shownToast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != shownDialog && dialog != null && dialog.isShowing()) {
                shownDialog = dialog;
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage()
                        + " [ok: " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                        + "] [cancel: " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            }
        }
        controller.pause().stop().destroy();
    }

    /** Calls a static method of GameApp by name, as the engine's bridge does. */
    private static void call(String name, String arg) throws Exception {
        for (Method method : GameApp.class.getMethods()) {
            if (method.getName().equals(name)) {
                Class<?>[] types = method.getParameterTypes();
                Object result = types.length == 0 ? method.invoke(null)
                        : method.invoke(null, types[0] == int.class ? Integer.valueOf(arg) : arg);
                if (method.getReturnType() != void.class) {
                    System.out.println(result);
                }
                return;
            }
        }
        System.out.println("no such call: " + name);
    }
}
