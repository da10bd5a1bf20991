// Stand-in for Google Mobile Ads: no ad network can be reached here.
package com.google.android.gms.ads;

/** Banner listener: h on a failed load, m on a loaded ad. */
public abstract class c_2 {
    public void h(l error) {
    }

    public void m() {
    }
}
