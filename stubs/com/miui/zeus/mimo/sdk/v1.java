// Stand-in for the ad SDK's downloader base (the ad SDK's internals are not rebuilt): each
// outcome is logged.
package com.miui.zeus.mimo.sdk;

import android.util.Log;

public abstract class v1 {
    static final String TAG = "Downloader";

    public abstract void a(String url, String savePath, z1 callback);

    /** A failed download. */
    public void a(String url, int code) {
        Log.e(TAG, "download failed, code " + code + ": " + url);
    }

    /** A finished download. */
    public void a(String url, z1 callback) {
        Log.i(TAG, "download finished [" + callback.a() + "]: " + url);
    }
}
