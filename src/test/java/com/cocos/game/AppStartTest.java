/*
 * Checks the app right after launch. Robolectric creates GameApplication, and the built activity
 * is the one AppActivity hands out. The version name is as expected. Login and real-name calls
 * made before any agreement reach the scripts as a failed login and an empty real-name answer.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** In a process of its own (one JVM a test class): nothing has signed in or initialised yet. */
public class AppStartTest extends GameTestBase {
    @Test
    public void appStartsWithItsApplicationAndVersion() {
        assertSame(GameApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(activity, AppActivity.getAppActivity());
        assertEquals("1.2.0", GameApp.getVersionName());
    }

    @Test
    public void beforeInitLoginFailsAndRealNameIsEmpty() {
        GameApp.login("");
        GameApp.verifyRealName();
        assertEquals(List.of("NativeAPIMrg.channeLoginSuccess(\"channeID=0|msgText=failed\")",
                "window.NativeAPIMrg.verifyRealCallBack(\"\")"), evals());
    }
}
