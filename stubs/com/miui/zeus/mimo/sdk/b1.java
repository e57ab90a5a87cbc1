// Stand-in for the ad SDK's diagnosis entry maker (the ad SDK's internals are not rebuilt).
package com.miui.zeus.mimo.sdk;

public class b1 {
    public static String a(String key, Throwable throwable) {
        return key + ": " + throwable;
    }
}
