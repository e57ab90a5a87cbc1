// Stand-in for the ad SDK's stream helper (the ad SDK's internals are not rebuilt).
package com.miui.zeus.mimo.sdk;

import java.io.Closeable;
import java.io.IOException;

public class x4 {
    /** Closes quietly; null is allowed. */
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
