// Stand-in for the ad SDK's HTTP response (the ad SDK's internals are not rebuilt).
package com.miui.zeus.mimo.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class d2 {
    private final int code;
    private final HttpURLConnection connection;

    d2(int code, HttpURLConnection connection) {
        this.code = code;
        this.connection = connection;
    }

    /** True for a 2xx status. */
    public boolean e() {
        return code >= 200 && code < 300;
    }

    /** The body. */
    public InputStream b() {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public int c() {
        return code;
    }

    public String d() {
        try {
            return connection.getResponseMessage();
        } catch (IOException e) {
            return null;
        }
    }
}
