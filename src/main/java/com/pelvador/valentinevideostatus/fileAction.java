/*
 * Opens Play Store pages for the given activity. Rating and sharing use the details link built
 * from the app's own package name. The developer page uses the account name cached in the
 * package-named preferences. getInstalledPackages returns the package names of installed apps.
 */
package com.pelvador.valentinevideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;

public class fileAction {

    private static final String STORE_URL = "https://play.google.com/store/apps/";
    Activity activity;

    public fileAction(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<String> getInstalledPackages() {
        ArrayList<String> packages = new ArrayList<>();
        // Flag 0 asks for no extra package details. On Android 11 and later, the result holds only
        // packages visible to this app.
        for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }

    private String appLink() {
        // Joins the store URL, details?id= and this app's package name. For package p.x it ends in
        // details?id=p.x.
        return STORE_URL + "details?id=" + activity.getPackageName();
    }

    public void rateApp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink())));
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a newline, then the details link. That is why tests
        // check with contains rather than equals.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + appLink());
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }

    // "account_name" is stored by HomeActivity in the package-named prefs.
    public void moreApps() {
        // With no account cached, the id is empty and the link ends in developer?id=.
        String account = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("account_name", "");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + "developer?id=" + account)));
    }
}
