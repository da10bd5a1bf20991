// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.adsbase.l;

/** Stands in for the SDK's hidden-string decoder and decodes nothing: the numbers joined with commas. */
public class z {
    public static String a(int[] codes) {
        StringBuilder text = new StringBuilder();
        for (int code : codes) {
            if (text.length() > 0) text.append(',');
            text.append(code);
        }
        return text.toString();
    }
}
