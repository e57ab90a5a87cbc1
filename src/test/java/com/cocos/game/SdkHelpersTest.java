/*
 * Drives x1 against a real HTTP server on the loopback address, checking which requests reach it
 * and what lands on disk, then drives c with CookieManager and WebView. The server holds every
 * request on the serve latch until the test releases it, which lets a second call arrive while the
 * first is still under way. The anonymous x1 turns both outcome callbacks into a release of done,
 * so each test can wait for the first outcome.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alipay.sdk.m.x.c;
import com.miui.zeus.mimo.sdk.x1;
import com.miui.zeus.mimo.sdk.z1;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The ad SDK's downloader x1 against a loopback server, and the pay SDK's web page helper c. */
public class SdkHelpersTest extends GameTestBase {
    static final byte[] BODY = "reward video bytes".getBytes(StandardCharsets.UTF_8);
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    /**
     * Counts every request the handler took, 404 answers included.
     */
    final AtomicInteger requests = new AtomicInteger();
    /**
     * The handler waits on this for up to 10 s before answering, so calls made before countDown
     * stay in flight.
     */
    final CountDownLatch serve = new CountDownLatch(1);
    /**
     * Not final: the second test swaps in a fresh latch after the first has reached zero.
     */
    CountDownLatch done = new CountDownLatch(1);
    /**
     * Stays 0 until the failure override runs.
     */
    int failure;
    final z1 callback = () -> "test";
    x1 downloader;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                serve.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            boolean found = exchange.getRequestURI().getPath().equals("/ad.mp4");
            // A length of -1 sends the 404 with no body; for 200 the exact body length is
            // declared.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(BODY);
                }
            }
        });
        server.start();
        downloader = new x1(activity) {
            @Override
            public void a(String url, int code) {
                failure = code;
                done.countDown();
            }

            @Override
            public void a(String url, z1 callback) {
                done.countDown();
            }
        };
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void downloadsToFileOnceWhileUnderWay() throws Exception {
        File file = new File(folder.getRoot(), "ad.mp4");
        downloader.a(url("/ad.mp4"), file.getPath(), callback);
        downloader.a(url("/ad.mp4"), file.getPath(), callback);
        serve.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
        // Both calls came before serve was released, yet only one request reached the server.
        assertEquals(1, requests.get());
    }

    @Test
    public void notFoundWritesNothingCanBeTriedAgainAndEmptyPathDownloadsNothing() throws Exception {
        File file = new File(folder.getRoot(), "missing.mp4");
        // An empty save path; the final count of 1 shows it sent no request.
        downloader.a(url("/other.mp4"), "", callback);
        downloader.a(url("/missing.mp4"), file.getPath(), callback);
        serve.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(-1, failure);
        assertFalse(file.exists());
        assertEquals(1, requests.get());
        // The old latch is already at zero, so a new one is needed to wait for the retry.
        done = new CountDownLatch(1);
        downloader.a(url("/missing.mp4"), file.getPath(), callback);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // A second request for the same URL after a failure shows the download can be started
        // again; serve is already open, so it is answered at once.
        assertEquals(2, requests.get());
    }

    /**
     * In these instances b is fixed to false, and the one-argument a and c do nothing.
     */
    c page(String version) {
        return new c(activity, version) {
            @Override
            public boolean b() {
                return false;
            }

            @Override
            public void a(String url) {}

            @Override
            public void c() {}
        };
    }

    @Test
    public void cookieIsSetForUrlAndVersionIsChecked() {
        c page = page(c.VERSION_V1);
        page.a("http://pay.test/page", "session=42");
        page.a("http://other.test/page", "");
        assertEquals("session=42", CookieManager.getInstance().getCookie("http://pay.test/page"));
        // An empty cookie string leaves that URL with no cookie at all.
        assertNull(CookieManager.getInstance().getCookie("http://other.test/page"));
        assertTrue(page.a());
        assertFalse(page(c.VERSION_V2).a());
        // The test passes if the static a takes both null and a fresh WebView without throwing.
        c.a((WebView) null);
        c.a(new WebView(activity));
    }
}
