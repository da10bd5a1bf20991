// Stand-in for Google Mobile Ads: no ad network can be reached here.
package com.google.android.gms.ads.z;

import com.google.android.gms.ads.l;

/** Interstitial load callback. */
public abstract class b_2 {
    public void a(l error) {
    }

    public void b(a ad) {
    }
}
