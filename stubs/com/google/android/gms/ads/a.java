// Stand-in for Google Mobile Ads: no ad network can be reached here.
package com.google.android.gms.ads;

/** An ad error. */
public class a {
    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
