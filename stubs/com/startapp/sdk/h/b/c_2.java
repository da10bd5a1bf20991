// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.h.b;

public class c_2 extends f_2 {
    public final com.startapp.sdk.adsbase.f.b_2 url;
    public final String text;

    public c_2(com.startapp.sdk.adsbase.f.b_2 url, String text) {
        this.url = url;
        this.text = text;
    }
}
