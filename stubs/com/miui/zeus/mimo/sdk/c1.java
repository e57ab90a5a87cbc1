// Stand-in for the ad SDK's diagnosis recorder (the ad SDK's internals are not rebuilt): entries
// go to the log.
package com.miui.zeus.mimo.sdk;

import android.util.Log;

public class c1 {
    public static void a(String tag, String entry) {
        Log.w("Diagnosis", tag + " " + entry);
    }
}
