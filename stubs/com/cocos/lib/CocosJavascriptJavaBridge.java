// Stand-in for the game engine's script bridge: what the scripts receive is written to the
// log under the tag TAG.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
