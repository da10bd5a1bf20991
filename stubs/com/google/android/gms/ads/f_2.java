// Stand-in for Google Mobile Ads: no ad network can be reached here.
package com.google.android.gms.ads;

/** An ad request. */
public class f_2 {
    public static class a {
        public f_2 c() {
            return new f_2();
        }
    }
}
