// Stand-in for the channel SDK's entry (the channel SDK is not rebuilt): init checks that the
// product code and key are given, exit answers at once; the lifecycle calls have nothing to do.
package com.zlxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();
    private boolean initialized;

    public static Sdk getInstance() {
        return instance;
    }

    boolean isInitialized() {
        return initialized;
    }

    public void init(Activity activity, String productCode, String productKey) {
        initialized = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        if (initialized) {
            Platform.getInstance().getInitNotifier().onSuccess();
        } else {
            Platform.getInstance().getInitNotifier().onFailed("-1", "product code or key missing");
        }
    }

    public void exit(Activity activity) {
        Log.i("Sdk", "exit");
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) {}
    public void onNewIntent(Intent intent) {}
    public void onStart(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onDestroy(Activity activity) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}
