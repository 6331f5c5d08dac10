/*
 * Builds a raw HashMap holding two key-value pairs; an equal second key overwrites the first.
 */
package collections;

import java.util.HashMap;

/** Map helpers. */
public final class MapUtils {
    public static HashMap hashMapOf(Object k1, Object v1, Object k2, Object v2) {
        HashMap map = new HashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
