/*
 * Maps a loosely typed value, such as parsed JSON, to an f_2 by switching on the numeric "type"
 * entry of a Map and checking the shape of its "params" entry.
 */
package com.startapp.sdk.h.b;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class g {

    /**
     * Input that is not a Map, lacks a numeric type, has a type other than 1 to 4, or has params
     * of the wrong shape falls through to new f_2(). The type is truncated by intValue, so 2.9
     * selects case 2.
     */
    public static f_2 a(Object obj) {
        String str;
        List<?> list;
        HashMap hashMap;
        if (obj instanceof Map) {
            Map map = (Map) obj;
            Object type = map.get("type");
            Object params = map.get("params");
            if (type instanceof Number) {
                int intValue = ((Number) type).intValue();
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue != 3) {
                            // Type 4 needs a non-empty List. The first element's string form must
                            // parse to a non-null value, and a second element, if present, becomes
                            // the string argument; otherwise that argument is null.
                            if (intValue == 4 && (params instanceof List) && (list = (List<?>) params).size() > 0) {
                                com.startapp.sdk.adsbase.f.b_2 parsed = com.startapp.sdk.adsbase.f.b_2.a(String.valueOf(list.get(0)));
                                if (parsed != null) {
                                    if (list.size() > 1) {
                                        str = String.valueOf(list.get(1));
                                    } else {
                                        str = null;
                                    }
                                    return new c_2(parsed, str);
                                }
                            }
                        } else if (params instanceof Map) {
                            // Type 3 needs a Map whose "action" is a String; "extras" is optional,
                            // and an empty map is used when it is absent or not a Map.
                            Map paramsMap = (Map) params;
                            Object action = paramsMap.get("action");
                            if (action instanceof String) {
                                Object extras = paramsMap.get("extras");
                                if (extras instanceof Map) {
                                    hashMap = new HashMap();
                                    Iterator it = ((Map) extras).entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry entry = (Map.Entry) it.next();
                                        Object key = entry.getKey();
                                        // Non-String keys are dropped, and values go through
                                        // String.valueOf, so a null value is stored as the text
                                        // "null".
                                        if (key instanceof String) {
                                            hashMap.put((String) key, String.valueOf(entry.getValue()));
                                        }
                                    }
                                } else {
                                    hashMap = new HashMap();
                                }
                                return new b_2((String) action, hashMap);
                            }
                        }
                    } else if (params instanceof List) {
                        // Type 2 keeps only the String items that parse to a non-null value, in
                        // list order.
                        List<Object> items = (List) params;
                        LinkedList linkedList = new LinkedList();
                        for (Object item : items) {
                            if (item instanceof String) {
                                com.startapp.sdk.adsbase.f.b_2 parsed = com.startapp.sdk.adsbase.f.b_2.a((String) item);
                                if (parsed != null) {
                                    linkedList.add(parsed);
                                }
                            }
                        }
                        // If every item was filtered out, the method falls through to f_2.
                        if (linkedList.size() > 0) {
                            return new d_2(linkedList);
                        }
                    }
                } else if (params instanceof Number) {
                    // Type 1 truncates a numeric params value, so 3.7 becomes 3.
                    return new a(((Number) params).intValue());
                }
            }
        }
        return new f_2();
    }

    @Override
    public final String toString() {
        // The text form comes from e_2.p applied to this instance.
        return d.d.a.a.a.e_2.p(this);
    }
}
