// Stand-in for the StartApp ad SDK: no ad network can be reached here.
package d.d.a.a.a;

import java.util.List;

public class e_2 {
    public static String i0(List<String> values) {
        return String.join(",", values);
    }

    /** As Object.toString, without calling the object's own toString. */
    public static String p(Object object) {
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
