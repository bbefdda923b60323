package o;

import android.util.ArrayMap;

import java.util.Map;

public final class ObjectMap extends shouldCollapse {
    private ObjectMap(Map<String, Object> map) {
        super(map);
    }

    public static ObjectMap create() {
        return new ObjectMap(new ArrayMap());
    }

    public static ObjectMap from(shouldCollapse bundle) {
        ArrayMap arrayMap = new ArrayMap();
        // Copies each key with the value read for it into a new ArrayMap.
        for (String str : bundle.write()) {
            arrayMap.put(str, bundle.write(str));
        }
        return new ObjectMap(arrayMap);
    }

    public final void put(String str, Object obj) {
        this.AudioAttributesCompatParcelizer.put(str, obj);
    }

    public final void putAll(shouldCollapse bundle) {
        Map<String, Object> map;
        // Does nothing if either map is null. Keys already present are overwritten by the bundle's
        // values.
        if (this.AudioAttributesCompatParcelizer == null || (map = bundle.AudioAttributesCompatParcelizer) == null) {
            return;
        }
        this.AudioAttributesCompatParcelizer.putAll(map);
    }
}
