/*
 * Application subclass that only defers to its parent's onCreate.
 */
package com.cocos.game;

public class GameApplication extends com.zlxiaomi.GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
