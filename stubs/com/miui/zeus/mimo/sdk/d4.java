// Stand-in for the ad SDK's logger (the ad SDK's internals are not rebuilt).
package com.miui.zeus.mimo.sdk;

import android.util.Log;

public class d4 {
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
