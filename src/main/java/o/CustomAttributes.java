/*
 * Stores string key/value attributes under this object's monitor, trimming each key and value and
 * cutting it to maxLength characters, with at most 64 distinct keys.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CustomAttributes {
    final Map<String, String> attributes = new HashMap();
    private final int maxAttributes;
    private final int maxLength;

    public CustomAttributes(int maxLength) {
        this.maxAttributes = 64;
        this.maxLength = maxLength;
    }

    public final Map<String, String> getAttributes() {
        Map<String, String> unmodifiableMap;
        synchronized (this) {
            // Returns a read-only copy, so later setAttribute calls do not show up in a map that
            // was already handed out.
            unmodifiableMap = Collections.unmodifiableMap(new HashMap(this.attributes));
        }
        return unmodifiableMap;
    }

    public final void setAttribute(String key, String value) {
        synchronized (this) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            key = sanitize(key);
            // The limit is checked after sanitizing, so an existing key can still be updated when
            // 64 are stored; only a new key beyond 64 is refused and reported.
            if (this.attributes.size() >= 64 && !this.attributes.containsKey(key)) {
                EventReporter.getInstance().report(5);
            } else {
                Map map = this.attributes;
                if (value == null) {
                    value = "";
                } else {
                    value = sanitize(value);
                }
                map.put(key, value);
            }
        }
    }

    /**
     * With maxLength 5, "  abcdefg " trims to "abcdefg" and is then cut to "abcde"; null passes
     * through unchanged.
     */
    public final String sanitize(String value) {
        if (value != null) {
            value = value.trim();
            if (value.length() > this.maxLength) {
                value = value.substring(0, this.maxLength);
            }
        }
        return value;
    }
}
