// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.h.b;

import java.util.Map;

public class b_2 extends f_2 {
    public final String action;
    public final Map<String, String> extras;

    public b_2(String action, Map<String, String> extras) {
        this.action = action;
        this.extras = extras;
    }
}
