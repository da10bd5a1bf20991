// Stand-in for Google Mobile Ads: no ad network can be reached here.
package com.google.android.gms.ads;

/** A load error. */
public class l extends a {
    public l(int code, String message) {
        super(code, message);
    }
}
