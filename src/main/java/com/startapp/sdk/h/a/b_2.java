/*
 * Turns a JSON array of objects into a one-element JSON array: the string under the fixed key a is
 * collected from each object in order, and e_2.i0 applied to that list becomes the single element.
 */
package com.startapp.sdk.h.a;

import com.startapp.sdk.adsbase.l.z;

import d.d.a.a.a.e_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class b_2 extends a {

    private static final String a;

    static {
        a = z.a(new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});
    }

    @Override
    public final JSONArray a(JSONArray input) throws JSONException {
        JSONArray result = new JSONArray();
        List<String> values = new ArrayList<>(input.length());
        for (int i = 0; i < input.length(); i++) {
            JSONObject item = input.getJSONObject(i);
            if (item != null) {
                // An object without key a throws a JSONException out of this method.
                values.add(item.getString(a));
            }
        }
        result.put(e_2.i0(values));
        return result;
    }
}
