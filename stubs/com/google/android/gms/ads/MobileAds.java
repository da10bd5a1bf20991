// Stand-in for Google Mobile Ads: no ad network can be reached here.
package com.google.android.gms.ads;

import android.content.Context;

/** SDK initialisation: nothing to set up here. */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
