/*
 * Plain JUnit tests, without Robolectric. One checks that each action type number in a type/params
 * map gives the expected result class and fields. The other checks that an array of JSON objects
 * is read into one joined string.
 */
package com.startapp.sdk.h.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.startapp.sdk.h.b.c_2;
import com.startapp.sdk.h.b.d_2;
import com.startapp.sdk.h.b.f_2;
import com.startapp.sdk.h.b.g;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdSdkTest {

    /**
     * Builds the map with keys type and params that every case here passes to g.a.
     */
    private static Object action(Object type, Object params) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("params", params);
        return g.a(map);
    }

    private static void assertPlain(Object action) {
        // Compares exact classes, so a subclass of f_2 would fail.
        assertEquals(f_2.class, action.getClass());
    }

    @Test
    public void actionsFollowTheirTypes() {
        // The test expects 2 for 2.9, so the fraction is truncated, not rounded.
        assertEquals(2, ((com.startapp.sdk.h.b.a) action(1, 2.9)).value);

        // Only the first item is expected to remain: the bad string and the number are skipped.
        // The next line expects f_2 when no item is a valid URL.
        d_2 urls = (d_2) action(2, Arrays.asList("http://ads.example/a", "not a url", 5));
        assertEquals(1, urls.urls.size());
        assertEquals("http://ads.example/a", urls.urls.get(0).url.toString());
        assertPlain(action(2, Collections.singletonList("not a url")));

        // The null value is expected back as the string "null", and the entry keyed by 7 to be
        // dropped. Without extras, the map is expected empty rather than null.
        Map<Object, Object> extras = new HashMap<>();
        extras.put("key", null);
        extras.put(7, "dropped");
        Map<String, Object> params = new HashMap<>();
        params.put("action", "open");
        params.put("extras", extras);
        com.startapp.sdk.h.b.b_2 withExtras = (com.startapp.sdk.h.b.b_2) action(3, params);
        assertEquals("open", withExtras.action);
        assertEquals(Collections.singletonMap("key", "null"), withExtras.extras);
        params.remove("extras");
        assertEquals(Collections.emptyMap(), ((com.startapp.sdk.h.b.b_2) action(3, params)).extras);

        // A single URL leaves text null; a second element 9 is expected as the text "9".
        assertNull(((c_2) action(4, Collections.singletonList("http://ads.example/b"))).text);
        c_2 withText = (c_2) action(4, Arrays.asList("http://ads.example/b", 9));
        assertEquals("http://ads.example/b", withText.url.url.toString());
        assertEquals("9", withText.text);

        // An unknown type and a non-map argument are both expected to give f_2.
        assertPlain(action(9, 1));
        assertPlain(g.a("not a map"));
    }

    @Test
    public void readsEveryElementsStringIntoOneValue() throws Exception {
        // Reads the key from field a by reflection, so the input uses the same key as the code
        // under test. setAccessible allows this even if the field is not public.
        Field field = b_2.class.getDeclaredField("a");
        field.setAccessible(true);
        String key = (String) field.get(null);
        JSONArray input = new JSONArray().put(new JSONObject().put(key, "x")).put(new JSONObject().put(key, "y"));
        JSONArray result = new b_2().a(input);
        assertEquals(1, result.length());
        // The test expects "x" and "y" joined by a comma into one element.
        assertEquals("x,y", result.getString(0));

        // An object without the key is expected to throw JSONException rather than be skipped.
        assertThrows(JSONException.class, () -> new b_2().a(new JSONArray().put(new JSONObject())));
    }
}
