// Stand-in for Google Mobile Ads: no ad network can be reached here.
package com.google.android.gms.ads;

/** Full-screen callback: a when the ad is dismissed, b when it fails to show. */
public abstract class k {
    public void a() {
    }

    public void b(a error) {
    }
}
