/*
 * Builds the launch screen: a grid of other apps to promote, a start button that opens
 * MainActivity, a policy link and a banner ad. The app list is cached as JSON text in
 * SharedPreferences under "name", with a "Date" stamp. When the stamp equals today's formatted
 * date, the cached list is shown with no network call. Otherwise the list is fetched with Volley,
 * entries whose "package" is already installed are dropped, and the rest are shown and cached.
 * Grid taps read the cached list back and open the Play Store page of the tapped entry.
 */
package com.pelvador.valentinevideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    private static String apiUrl = "http://apps.example/json/newlist.php";
    SharedPreferences prefs;
    GridView appGrid;
    /**
     * savedList holds the JSON array text stored under "name", and savedDate the "Date" stamp.
     * currentDate is today's date from the default-locale DateFormat, so the cache counts as fresh
     * only while the two strings are exactly equal.
     */
    public String savedList, savedDate, currentDate;
    /**
     * Static and set to the package name in onCreate before the preferences are opened.
     */
    public static String prefsName = "";
    private RelativeLayout startButton;
    fileAction actions;

    /**
     * Static and reassigned on every onCreate from the application context.
     */
    public static String packageName;

    /**
     * Binds one grid cell per element of the given JSONArray; each element is read for its "name"
     * and "icon_link" strings.
     */
    public class AppListAdapter extends BaseAdapter {
        Context context;
        JSONArray apps;
        private LayoutInflater inflater;

        public AppListAdapter(Context context, JSONArray apps) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public int getCount() {
            return apps.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the JSON object; callers that need the data index
            // into the array instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched lazily from the context, which must be an Activity or the
            // cast throws.
            if (inflater == null)
                inflater = ((Activity) context).getLayoutInflater();
            // A recycled convertView is reused, and app_list is inflated only when none is
            // supplied.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.app_list, null);
            TextView title = convertView.findViewById(R.id.title);
            ImageView imageView = convertView.findViewById(R.id.thumbnail);
            // A missing key throws at that point, so the remaining setters are skipped and a
            // recycled cell keeps what it showed before.
            try {
                JSONObject app = apps.getJSONObject(position);
                title.setText(app.getString("name"));
                Glide.with(context).load(app.getString("icon_link")).into(imageView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Both ad SDKs are initialised before the banner request made at the end of onCreate.
        MobileAds.initialize(getApplicationContext());
        StartAppSDK.init(this, getString(R.string.startapp_app_id), true);
        // Kept so the response listener can get the installed-package list used for filtering.
        actions = new fileAction(this);
        packageName = getApplicationContext().getPackageName();

        startButton = findViewById(R.id.startbt);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        TextView link = findViewById(R.id.policylink);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/example-privacy-policy"));
                startActivity(webIntent);
            }
        });


        // MainActivity opens a preferences file with the same package name, so both screens share
        // one file.
        prefsName = packageName;
        // The stamp is date-only text; for example a stamp written on the previous day differs
        // from this string, so the list is fetched again.
        currentDate = DateFormat.getDateInstance().format(new Date());
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        savedDate = prefs.getString("Date", null);
        appGrid = findViewById(R.id.gg1);
        // Created here and captured by the response listener, which writes through it only when
        // the status is "1".
        final SharedPreferences.Editor editor = prefs.edit();
        savedList = prefs.getString("name", null);

        // All three conditions must hold to use the cache. If the cached text fails to parse, the
        // grid stays empty and no fetch is made in this call.
        if (savedDate != null && savedDate.equals(currentDate) && savedList != null) {
            try {
                ProgressBar progressBar = findViewById(R.id.progress_view);
                progressBar.setVisibility(View.GONE);
                JSONArray list = new JSONArray(savedList);
                AppListAdapter adapter = new AppListAdapter(this, list);
                appGrid.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final ProgressBar progressView = findViewById(R.id.progress_view);
            // Appends this app's package name as the "package" query parameter.
            apiUrl = "http://api.apps.example/getjson.php?user=developer@apps.example&package=" + getApplicationContext().getPackageName();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, apiUrl, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Hidden for every response, including ones whose status is not "1".
                            progressView.setVisibility(View.GONE);
                            try {
                                // Both keys are read before the status test; if either is missing,
                                // the JSONException skips display and caching.
                                String status = response.getString("status");
                                String name = response.getString("account_name");
                                if (status.equals("1")) {
                                    JSONArray list = response.getJSONArray("data");
                                    JSONArray unInstalled = new JSONArray();
                                    ArrayList<String> installedPackagesList = actions.getInstalledPackages();
                                    // Keeps only entries whose "package" is not in the installed
                                    // list; for example, data [p1, p2] with p2 installed yields
                                    // [p1].
                                    for (int i = 0; i < list.length(); i++) {
                                        if (!installedPackagesList.contains(list.getJSONObject(i).getString("package"))) {
                                            unInstalled.put(list.getJSONObject(i));
                                        }
                                    }
                                    AppListAdapter adapter = new AppListAdapter(HomeActivity.this, unInstalled);
                                    appGrid.setAdapter(adapter);
                                    String date = DateFormat.getDateInstance().format(new Date());
                                    // Stores the filtered array, not the raw "data", so grid
                                    // positions match the stored indices. If the status is not
                                    // "1", nothing is stored and the next launch fetches again.
                                    editor.putString("name", unInstalled.toString());
                                    editor.putString("account_name", name);
                                    editor.putString("Date", date);
                                    editor.apply();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only the spinner is hidden; nothing is cached, so the
                    // next onCreate retries.
                    progressView.setVisibility(View.GONE);
                }
            });
            // A new request queue is created on each fetch.
            Volley.newRequestQueue(this).add(jsonObjectRequest);
        }
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Reads the list from preferences rather than the adapter. Both branches show the
                // same array that is stored under "name", so position selects the tapped app.
                savedList = prefs.getString("name", null);
                try {
                    JSONArray list = new JSONArray(savedList);
                    String packageName = list.getJSONObject(position).getString("package");
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    startActivity(webIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        AdView adView = findViewById(R.id.admob);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Failure hides the AdMob view and shows the StartApp view, and a load does the reverse,
        // so after the first result only one of them is visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                findViewById(R.id.admob).setVisibility(View.GONE);
                findViewById(R.id.startApp).setVisibility(View.VISIBLE);
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                findViewById(R.id.admob).setVisibility(View.VISIBLE);
                findViewById(R.id.startApp).setVisibility(View.GONE);
                super.onAdLoaded();
            }
        });
    }
}
