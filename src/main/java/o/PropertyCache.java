/*
 * Keeps per-object maps from property name to float arrays and reads back the first element of a
 * stored array.
 */
package o;

import java.util.HashMap;

public final class PropertyCache {
    public HashMap<Object, HashMap<String, float[]>> cache = new HashMap<>();

    public final float getValue(Object obj, String str) {
        float[] fArr;
        // Float.NaN marks every miss: unknown object, missing or null map, missing or null array,
        // or an empty array.
        if (!this.cache.containsKey(obj)) {
            return Float.NaN;
        }
        HashMap<String, float[]> hashMap = this.cache.get(obj);
        if (hashMap == null || !hashMap.containsKey(str) || (fArr = hashMap.get(str)) == null) {
            return Float.NaN;
        }
        if (fArr.length > 0) {
            return fArr[0];
        }
        return Float.NaN;
    }

    public static final class Attrs {
        public static final int[] ATTRS = {2130969948, 2130969949};
    }
}
