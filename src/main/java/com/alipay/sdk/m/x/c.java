/*
 * An abstract FrameLayout bound to an Activity and a version tag that is set once at construction.
 * It provides a cookie-writing helper, a check for the v1 tag, a null-tolerant static call that
 * resumes WebView timers, and three abstract methods for subclasses to fill in.
 */
package com.alipay.sdk.m.x;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class c extends FrameLayout {
	public static final String VERSION_V1 = "v1";
	public static final String VERSION_V2 = "v2";
	public final String b;
	public Activity activity;
	public c(Activity activity, String version) {
		super(activity);
		this.activity=activity;
		this.b = version;
	}
	
	/**
	 * Does nothing when the cookie string is null or empty. Otherwise it syncs through the legacy
	 * CookieSyncManager both before and after setCookie, so the value written for the URL is
	 * pushed to the shared cookie store.
	 */
	public void a(String url,String cookieString) {
        if (!TextUtils.isEmpty(cookieString)) {
            CookieSyncManager.createInstance(activity.getApplicationContext()) .sync(); // 同步cookie
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.setCookie(url, cookieString);
            CookieSyncManager.getInstance().sync();
        }
	}
	/**
	 * 是否是 v1 页面
	 */
	public boolean a() {
		// The constant is compared against b, so a null version gives false instead of throwing.
		return VERSION_V1.equals(b);
	}
	
	public abstract boolean b();

	public abstract void a(String url);
	
	public abstract void c();
	
	/**
	 * 恢复 WebView 的计时器
	 * @param webView
	 */
	public static void a(WebView webView) {
		// A null view is ignored. Any Throwable from resumeTimers is swallowed, so callers never
		// see a failure.
		if(webView==null) return;
		try {
			webView.resumeTimers();
		} catch (Throwable e) {
		}
	}
}
