// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd: interstitial shown");
    }
}
