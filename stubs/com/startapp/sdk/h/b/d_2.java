// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.h.b;

import java.util.List;

public class d_2 extends f_2 {
    public final List<com.startapp.sdk.adsbase.f.b_2> urls;

    public d_2(List<com.startapp.sdk.adsbase.f.b_2> urls) {
        this.urls = urls;
    }
}
