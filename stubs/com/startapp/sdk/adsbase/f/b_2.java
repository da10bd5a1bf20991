// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.adsbase.f;

import java.net.MalformedURLException;
import java.net.URL;

/** An absolute URL an action points at. */
public class b_2 {
    public final URL url;

    private b_2(URL url) {
        this.url = url;
    }

    public static b_2 a(String text) {
        try {
            return new b_2(new URL(text));
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
