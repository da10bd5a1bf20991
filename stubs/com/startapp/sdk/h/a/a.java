// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package com.startapp.sdk.h.a;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class a {
    public abstract JSONArray a(JSONArray input) throws JSONException;
}
