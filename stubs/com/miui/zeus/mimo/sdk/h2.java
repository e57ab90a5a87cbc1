// Stand-in for the ad SDK's HTTP client (the ad SDK's internals are not rebuilt): a real GET
// through HttpURLConnection.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class h2 {
    /** Returns null when no connection could be made. */
    public d2 a(HttpRequest request, int timeoutMs) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setInstanceFollowRedirects(request.followRedirects);
            return new d2(connection.getResponseCode(), connection);
        } catch (IOException e) {
            d4.b("h2", "GET " + request.url + " failed: " + e);
            return null;
        }
    }
}
