// Stand-in for the ad SDK's HTTP request (the ad SDK's internals are not rebuilt): a GET of one
// URL.
package com.miui.zeus.mimo.sdk.server.http;

public class HttpRequest {
    public final String url;
    public final String tag;
    public final boolean followRedirects;

    private HttpRequest(String url, String tag, boolean followRedirects) {
        this.url = url;
        this.tag = tag;
        this.followRedirects = followRedirects;
    }

    public static HttpRequest a(String url, String tag, boolean followRedirects) {
        return new HttpRequest(url, tag, followRedirects);
    }
}
