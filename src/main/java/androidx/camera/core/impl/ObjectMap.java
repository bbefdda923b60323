/*
 * A mutable TagBundle backed by an ArrayMap. create starts with an empty map, and from copies
 * every key and tag of another bundle into a new map. put and putAll then write into the map the
 * base class keeps in mTagMap.
 */
package androidx.camera.core.impl;

import android.util.ArrayMap;

import java.util.Map;

public final class ObjectMap extends TagBundle {
    private ObjectMap(Map<String, Object> map) {
        super(map);
    }

    public static ObjectMap create() {
        return new ObjectMap(new ArrayMap());
    }

    public static ObjectMap from(TagBundle bundle) {
        ArrayMap arrayMap = new ArrayMap();
        for (String str : bundle.listKeys()) {
            arrayMap.put(str, bundle.getTag(str));
        }
        return new ObjectMap(arrayMap);
    }

    public final void put(String str, Object obj) {
        this.mTagMap.put(str, obj);
    }

    public final void putAll(TagBundle bundle) {
        Map<String, Object> map;
        // Does nothing when either bundle lacks a backing map. Otherwise, a key present in both
        // maps takes the incoming bundle's value.
        if (this.mTagMap == null || (map = bundle.mTagMap) == null) {
            return;
        }
        this.mTagMap.putAll(map);
    }
}
