/*
 * Runs HomeActivity under Robolectric, against either the local API server or a refused
 * connection. The tests check the banner fallback, the button targets, the app list with installed
 * apps left out, and the same-day cache in the package-named preferences. Each test chooses the
 * network through TestNet before launching. tearDown stops the server and Glide, so no test
 * inherits another's.
 */
package com.pelvador.valentinevideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private HomeActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest's launcher entry resolves to HomeActivity.
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so anything begun
        // in onCreate is already running when this returns.
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    @After
    public void tearDown() {
        TestNet.stop();
    }

    @Test
    public void startPolicyAndBannerFallback() throws Exception {
        TestNet.noServer();
        HomeActivity home = launch();
        // The AdView stub posts its load failure to the main looper. Idling runs that failure
        // before the banner visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.admob).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.startApp).getVisibility());

        home.findViewById(R.id.startbt).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.policylink).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://sites.google.com/view/example-privacy-policy", policy.getDataString());
    }

    @Test
    public void loadsListLessInstalledAppsAndCachesIt() throws Exception {
        // Marks one package as installed. The grid is then expected to show only the two entries
        // asserted below.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.pelvador.rosedaywishes";
        shadowOf(context.getPackageManager()).installPackage(installed);
        TestNet.startApi();
        HomeActivity home = launch();
        GridView grid = home.findViewById(R.id.gg1);
        // The condition also waits for the second thumbnail's drawable. That way the wait covers
        // Glide's asynchronous load, not just the adapter being set.
        TestNet.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable() != null);

        assertEquals("Love Photo Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Love Quotes", ((TextView) grid.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.progress_view).getVisibility());
        android.content.SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        // The list is cached under the key name, not files, and here holds both shown entries.
        assertEquals(2, new JSONArray(prefs.getString("name", null)).length());
        // account_name is the value fileAction.moreApps reads to build the developer page link.
        assertEquals("Pelvador", prefs.getString("account_name", null));
        // Date is today's date in the default locale's date format.
        // sameDayShowsCachedListWithoutServer seeds the same format to get the cached path.
        assertEquals(DateFormat.getDateInstance().format(new Date()), prefs.getString("Date", null));

        // Clicking an app entry is expected to open that entry's store details page rather than an
        // activity of this app.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelvador.lovequotes", store.getDataString());
    }

    @Test
    public void sameDayShowsCachedListWithoutServer() throws Exception {
        TestNet.noServer();
        // commit() writes synchronously, so today's Date and the one entry are stored before
        // launch. With every request refused, the single "Cached App" title can only come from
        // this cache.
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putString("Date", DateFormat.getDateInstance().format(new Date()))
                .putString("name", "[{\"name\":\"Cached App\",\"icon_link\":\"http://api.apps.example/icons/rose.png\",\"package\":\"p.cached\"}]")
                .commit();
        HomeActivity home = launch();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = home.findViewById(R.id.gg1);
        assertEquals(View.GONE, home.findViewById(R.id.progress_view).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Cached App", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
