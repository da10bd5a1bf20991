/*
 * Runs the main content screen. It fetches a file listing for AppConfig.CATEGORY from
 * AppConfig.BASE_URL, shows it with FileListAdapter, and caches the array under "files" in the
 * package-named preferences that HomeActivity also uses. A tap starts SecondActivity with the grid
 * position and then shows an interstitial, or a StartApp ad when none is ready. handleIntent
 * subscribes to messaging topics and registers a local receiver for AppConfig.OPEN_STORE_ACTION.
 * It also opens a Play Store page whenever an intent carries a non-empty AppConfig.EXTRA_PACKAGE.
 * The options menu delegates rate, share and more-apps actions to fileAction.
 */
package com.pelvador.valentinevideostatus;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.messaging.FirebaseMessaging;
import com.startapp.sdk.adsbase.StartAppAd;
import com.pelvador.valentinevideostatus.adapter.FileListAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    GridView fileGrid;
    SharedPreferences prefs;
    fileAction appActions;
    /**
     * Null whenever no interstitial is ready: set by the load callback, and cleared on load
     * failure, dismissal or show failure.
     */
    private InterstitialAd interstitialAd;
    /**
     * Held so the previous receiver can be unregistered when handleIntent runs again and in
     * onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Builds the store URL from the intent's AppConfig.EXTRA_PACKAGE; for example "p1" gives
     * details?id=p1. It is used both for launch intents and for local broadcasts.
     */
    private void openPlayStore(Intent intent) {
        String url = "https://play.google.com/store/apps/details?id=" + intent.getStringExtra(AppConfig.EXTRA_PACKAGE);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Shows exactly one ad per call, using StartApp whenever the interstitial field is null.
     */
    private void showAd() {
        if (interstitialAd != null) {
            interstitialAd.show(MainActivity.this);
        } else {
            StartAppAd.showAd(getApplicationContext());
        }
    }

    /**
     * Loads asynchronously. After a dismissal the field is cleared and a new load starts, so the
     * next tap has a fresh ad. After a show failure no reload starts here, so later taps use
     * StartApp.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.Interstitial_Ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry is made after a failed load; showAd falls back to StartApp.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }
                        });
                    }
                });
    }

    /**
     * Runs from onCreate and again from onNewIntent. Topic subscription repeats on each call; the
     * receiver of the previous call is unregistered before the new one is registered.
     */
    public void handleIntent(Intent intent) {
        FirebaseMessaging.getInstance().subscribeToTopic(AppConfig.TOPIC);
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());

        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter registered below delivers only AppConfig.OPEN_STORE_ACTION; the inner
                // test opens the store only for that action.
                if (!intent.getAction().equals(AppConfig.IGNORED_ACTION)) {
                    if (intent.getAction().equals(AppConfig.OPEN_STORE_ACTION)) {
                        openPlayStore(intent);
                    }
                }
            }
        };

        // LocalBroadcastManager delivers only broadcasts sent within this process.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, new IntentFilter(AppConfig.OPEN_STORE_ACTION));

        // Both a null intent and a missing or empty package extra skip opening the store.
        if (intent != null) {
            if (intent.getStringExtra(AppConfig.EXTRA_PACKAGE) != null && !intent.getStringExtra(AppConfig.EXTRA_PACKAGE).equals("")) {
                openPlayStore(intent);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appActions = new fileAction(this);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
        // permissions are granted; one denial makes it -1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Either branch requests both permissions with request code 5, which
            // onRequestPermissionsResult matches.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA}, 5);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA}, 5);
            }
        }
        fileGrid = findViewById(R.id.gv_image);
        // This is the same preferences file that HomeActivity opens by the package name.
        prefs = getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);

        String url = AppConfig.BASE_URL + "/listingData.php?category=" + AppConfig.CATEGORY;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String status = response.getString("status");
                    // Any status other than "success" leaves the grid empty, with no message.
                    if (status.equals("success")) {
                        JSONArray fileInfo = response.getJSONArray("files");
                        FileListAdapter adapter = new FileListAdapter(MainActivity.this, fileInfo);
                        fileGrid.setAdapter(adapter);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Replaces the previous "files" value; its indices match the grid
                        // positions sent as the "position" extra.
                        editor.putString("files", fileInfo.toString());
                        editor.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Occured...", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast; this method does not fall back to the
                // "files" cache.
                Toast.makeText(getApplicationContext(), "Something went wrong. Please Try letter", Toast.LENGTH_LONG).show();
            }
        });
        Volley.newRequestQueue(getApplicationContext()).add(jsonObjectRequest);

        fileGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Only the int grid position is passed; the ad is shown after SecondActivity is
                // started.
                Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
                showAd();
            }
        });

        AdView adView = findViewById(R.id.admob);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                findViewById(R.id.admob).setVisibility(View.GONE);
                findViewById(R.id.startApp).setVisibility(View.VISIBLE);
                super.onAdFailedToLoad(loadAdError);
            }


            @Override
            public void onAdLoaded() {
                // Code to be executed when the ad finishes loading.
                findViewById(R.id.admob).setVisibility(View.VISIBLE);
                findViewById(R.id.startApp).setVisibility(View.GONE);
                super.onAdLoaded();
            }
        });

        // Starts the first interstitial load. handleIntent runs last, after the grid and banner
        // are set up, and registers the receiver that onDestroy unregisters.
        loadInterstitialAd();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // broadcastReceiver is set by handleIntent during onCreate, so it refers to the most
        // recently registered receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 to 3 are matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, "Rate App");
        menu.add(Menu.NONE, 2, Menu.NONE, "Share App");
        menu.add(Menu.NONE, 3, Menu.NONE, "More App");
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. Only intents with a non-empty package
        // extra reach handleIntent, which re-subscribes, replaces the receiver and opens the
        // store.
        setIntent(intent);
        if (getIntent() != null) {
            if (getIntent().getStringExtra(AppConfig.EXTRA_PACKAGE) != null && !getIntent().getStringExtra(AppConfig.EXTRA_PACKAGE).equals(""))
                handleIntent(getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The home case returns true directly; cases 1 to 3 break out and return whatever super
        // returns.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case 1:
                appActions.rateApp();
                break;
            case 2:
                appActions.shareApp();
                break;
            case 3:
                appActions.moreApps();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 5 matches the request made in onCreate.
            case 5:
                if (grantResults.length > 0) {
                    int storage = grantResults[0];
                    int camera = grantResults[1];
                }
                break;
        }
    }
}
