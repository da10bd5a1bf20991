/*
 * Runs MainActivity under Robolectric and checks five things: the permission request, the file
 * grid loaded from the local API and cached under files, the toasts for a refused connection and
 * for a reply without files, the options menu's store actions, and the store links arriving by
 * intent extra or local broadcast. TestNet chooses the network for each test, and tearDown
 * releases the server and Glide.
 */
package com.pelvador.valentinevideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestNet.stop();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each call removes one started intent from the shadow's queue. null means nothing else was
     * started, which tests use to prove no page opened.
     */
    private static String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    @Test
    public void asksForStorageAndCameraWhenEitherIsMissing() throws Exception {
        TestNet.noServer();
        // Only the camera is granted, yet both permissions are expected in a single request with
        // code 5. So a request is due whenever either one is missing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(start()).getLastRequestedPermission();
        assertEquals(5, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                request.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both granted, a fresh activity is expected to request nothing at all.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void loadsFilesAndOpensOneWithFallbackAd() throws Exception {
        TestNet.startApi();
        MainActivity main = start();
        GridView grid = main.findViewById(R.id.gv_image);
        // The test waits for all three cells and the last thumbnail's drawable, so Glide has
        // finished before the assertions.
        TestNet.waitUntil(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable() != null);
        assertEquals(View.GONE, main.findViewById(R.id.admob).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.startApp).getVisibility());
        assertEquals("Pink Roses", ((TextView) grid.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The files cache holds all three entries, which SecondActivity later indexes by position.
        assertEquals(3, new JSONArray(app.getSharedPreferences(app.getPackageName(), 0).getString("files", null)).length());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), second.getComponent().getClassName());
        // Only the position is passed; SecondActivity reads the entry itself from the files cache.
        assertEquals(1, second.getIntExtra("position", -1));
        // Exactly one StartAppAd log line is expected. The InterstitialAd stub always reports no
        // fill, and the StartAppAd stub logs only when showAd runs.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void serverErrorAndBadJsonShowTheirToasts() throws Exception {
        TestNet.noServer();
        GridView grid = start().findViewById(R.id.gv_image);
        // A refused connection is expected to produce the error toast and leave the grid without
        // an adapter.
        TestNet.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong. Please Try letter", ShadowToast.getTextOfLatestToast());
        assertNull(grid.getAdapter());

        // Clears the first toast, so the next wait cannot end on it.
        ShadowToast.reset();
        // Stored in TestNet.server so that tearDown stops it. It answers every path with status
        // 200 and the body {}, a reply without a files array.
        TestNet.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        TestNet.server.createContext("/", exchange -> {
            // The declared length must equal the two bytes written.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        TestNet.server.start();
        TestNet.proxyTo(TestNet.server.getAddress().getPort());
        start();
        TestNet.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error Occured...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRatesSharesAndOpensDeveloperPage() throws Exception {
        TestNet.noServer();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("account_name", "Pelvador").commit();
        MainActivity main = start();
        String link = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

        // Menu ids 1, 2 and 3 are expected to mean rate, share and developer page. The activity's
        // menu must keep those numbers.
        main.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals(link, nextStarted(main));
        main.onOptionsItemSelected(new RoboMenuItem(2));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Intent.createChooser, used by fileAction.shareApp, puts the wrapped share intent under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        main.onOptionsItemSelected(new RoboMenuItem(3));
        assertEquals("https://play.google.com/store/apps/developer?id=Pelvador", nextStarted(main));
    }

    @Test
    public void pushSubscribesAndOpensStorePages() throws Exception {
        TestNet.noServer();
        String store = "https://play.google.com/store/apps/details?id=";
        // The first launch intent carries p.one, so creation alone is expected to open its details
        // page besides subscribing to topics.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(AppConfig.EXTRA_PACKAGE, "p.one")).setup();
        MainActivity main = controller.get();
        // The FirebaseMessaging stub records subscriptions in a public set, which is what lets
        // these checks read them.
        assertTrue(FirebaseMessaging.getInstance().topics.contains(AppConfig.TOPIC));
        assertTrue(FirebaseMessaging.getInstance().topics.contains(app.getPackageName()));
        assertEquals(store + "p.one", nextStarted(main));

        // newIntent delivers to onNewIntent. An empty package is expected to open nothing, and a
        // non-empty one its details page.
        controller.newIntent(new Intent().putExtra(AppConfig.EXTRA_PACKAGE, ""));
        assertNull(nextStarted(main));
        controller.newIntent(new Intent().putExtra(AppConfig.EXTRA_PACKAGE, "p.two"));
        assertEquals(store + "p.two", nextStarted(main));

        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(AppConfig.OPEN_STORE_ACTION).putExtra(AppConfig.EXTRA_PACKAGE, "p.three"));
        // LocalBroadcastManager delivers on the main looper, so the receiver runs only when the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store + "p.three", nextStarted(main));
        // A second poll returns null, so the broadcast started exactly one activity.
        assertNull(nextStarted(main));

        // After destroy, the receiver is expected to be unregistered, so p.four opens nothing.
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(AppConfig.OPEN_STORE_ACTION).putExtra(AppConfig.EXTRA_PACKAGE, "p.four"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(main));
    }
}
