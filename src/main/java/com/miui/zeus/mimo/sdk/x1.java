/*
 * Downloads a URL to a file path on a pool of four worker threads and skips any URL already in
 * progress. a(url, savePath, callback) records the URL in a synchronized set and queues a task.
 * The task requests the URL, streams the body to savePath, removes the URL from the set and
 * reports through the inherited a methods, passing -1 on failure. downloadingUrls is shared
 * between callers and workers, and the static a(x1) exposes it.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class x1 extends v1 {
    private static final String TAG = mimo_1011.s.s.s.d(new byte[]{}, "");
    private Context context;
    private ExecutorService executor;
    private Set<String> downloadingUrls;
    /**
     * Three times k4.c; every request this class makes passes it as the second argument.
     */
    public static final int f = k4.c * 3;

    public x1(Context context) {
        this.executor = Executors.newFixedThreadPool(4);
        // Synchronized because the caller's thread adds URLs while worker threads remove them.
        this.downloadingUrls = Collections.synchronizedSet(new HashSet<>());
        this.context = context.getApplicationContext();
    }

    @Override
    public void a(String url, String savePath, @NonNull z1 callback) {
        // A URL that is already queued or running, or an empty save path, is dropped without any
        // callback.
        if (this.downloadingUrls.contains(url) || TextUtils.isEmpty(savePath)) {
            return;
        }
        this.downloadingUrls.add(url);
        this.executor.execute(new a(url, savePath, callback));
    }

    public class a implements Runnable {
        private String url;
        private String savePath;
        @NonNull
        private z1 callback;

        public a(String url, @NonNull String savePath, z1 callback) {
            this.url = url;
            this.savePath = savePath;
            this.callback = callback;
        }

        @Override
        public void run() {
            d2 response = new h2().a(HttpRequest.a(this.url, this.callback.a(), true), x1.f);
            // A null response, or one whose e() is false, counts as failure. It logs one line,
            // whose wording depends on whether d() is empty, frees the URL for a retry and reports
            // the failure with -1.
            if (response == null || !response.e()) {
                if (response == null) {
                    d4.b(TAG, mimo_1011.s.s.s.d(new byte[]{}, ""));
                } else if (TextUtils.isEmpty(response.d())) {
                    d4.b(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + response.c() + mimo_1011.s.s.s.d(new byte[]{}, "") + this.url);
                } else {
                    d4.b(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + response.c() + mimo_1011.s.s.s.d(new byte[]{}, "") + response.d() + mimo_1011.s.s.s.d(new byte[]{}, "") + this.url);
                }
                x1.this.downloadingUrls.remove(this.url);
                x1.this.a(this.url, -1);
                return;
            }
            InputStream inputStream = response.b();
            if (inputStream != null) {
                FileOutputStream outputStream = null;
                try {
                    // Files.copy is only available from API 26
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Files.copy(inputStream, Paths.get(this.savePath), StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        // Manual copy for devices below API 26; it runs until read returns -1 at
                        // the end of the stream.
                        byte[] buffer = new byte[8192];
                        outputStream = new FileOutputStream(this.savePath);
                        while (true) {
                            int read = inputStream.read(buffer, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                    }
                } catch (Exception e) {
                    // A failed copy logs, reports -1 and records a diagnosis step with the
                    // exception; the finally block still closes both streams and frees the URL.
                    d4.b(TAG, mimo_1011.s.s.s.d(new byte[]{}, "") + e.getMessage() + mimo_1011.s.s.s.d(new byte[]{}, "") + this.url);
                    x1.this.a(this.url, -1);
                    c1.a(this.callback.a(), b1.a(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE, e));
                    return;
                } finally {
                    x4.a(outputStream);
                    x4.a(inputStream);
                    // Removal runs on success and on failure, so the same URL can be requested
                    // again once this task ends.
                    if (x1.this.downloadingUrls != null && !x1.this.downloadingUrls.isEmpty()) {
                        x1.this.downloadingUrls.remove(this.url);
                    }
                }
            } else {
                // A response with no body still frees the URL and falls through to the success
                // report below.
                x1.this.downloadingUrls.remove(this.url);
            }
            x1.this.a(this.url, this.callback);
        }
    }

    public static String a() {
        return TAG;
    }

    public static Set a(x1 x) {
        return x.downloadingUrls;
    }
}
