/*
 * The server field holds whichever HTTP server a test started. stop must run after each test, so
 * the next one begins with no server and a fresh Glide. proxyTo sets JVM-wide properties, so the
 * latest call applies to every later request made through them.
 */
package com.pelvador.valentinevideostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** Points the app's fixed host names at this machine, as the README says, and waits on the main looper. */
final class TestNet {
    static HttpServer server;

    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void startApi() throws Exception {
        server = api.ApiServer.start(0);
        proxyTo(server.getAddress().getPort());
    }

    static void noServer() throws Exception {
        // Port 0 picks a free port, and closing it at once leaves the proxy pointing where nothing
        // listens. Connections are then refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
    }

    static void stop() {
        if (server != null) server.stop(0);
        server = null;
        Glide.tearDown();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Allows ten seconds. Every 20 ms it idles the main looper, so posted callbacks run
        // between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
