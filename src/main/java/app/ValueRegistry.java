/*
 * Keeps a map of string keys to immutable entries, guarded by the instance lock. update swaps in a
 * new Entry that keeps the old version, label, textSize and textColor but carries a new icon.
 * differs compares a candidate with the stored icon. For an unknown key, both log through
 * RegistryLog and leave the map alone. The getters return HashMap copies taken under the lock, and
 * Entry resolves a typed value from icon first, then label.
 */
package app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ValueRegistry {
    private final ConcurrentMap<String, Entry> entries = new ConcurrentHashMap();
    private final ConcurrentMap<String, Entry> defaultEntries = new ConcurrentHashMap();
    public final List<Object> items = new ArrayList();

    ValueRegistry() {
    }

    /**
     * Entries are immutable, so a change replaces the whole Entry; the lock keeps the containsKey
     * check and the put from interleaving with another update.
     */
    public final void update(String classHash, Object annotation) {
        synchronized (this) {
            if (this.entries.containsKey(classHash)) {
                Entry entry = this.entries.get(classHash);
                this.entries.put(classHash, new Entry(entry.version, entry.label, entry.textSize, entry.textColor, annotation));
            } else {
                RegistryLog.unknownKey();
            }
        }
    }

    /**
     * Objects.equals treats two nulls as equal, so a null icon with a null annotation gives false.
     * An unknown key also gives false, the same answer as no change.
     */
    public final boolean differs(String classHash, Object annotation) {
        boolean z;
        synchronized (this) {
            if (this.entries.containsKey(classHash)) {
                z = !Objects.equals(this.entries.get(classHash).icon, annotation);
            } else {
                RegistryLog.unknownKey();
                z = false;
            }
        }
        return z;
    }

    /**
     * The copy is taken under the lock, so callers can read or change it without touching the
     * registry; the Entry objects inside are shared, but their fields are all final.
     */
    public final Map<String, Entry> getEntries() {
        HashMap hashMap;
        synchronized (this) {
            hashMap = new HashMap(this.entries);
        }
        return hashMap;
    }

    public final Map<String, Entry> getDefaultEntries() {
        HashMap hashMap;
        synchronized (this) {
            hashMap = new HashMap(this.defaultEntries);
        }
        return hashMap;
    }

    /**
     * Holds one registry value; label and icon are untyped, and only the getters below decide
     * which type to read them as.
     */
    public static final class Entry {
        public final int version;
        final Object label;
        final Number textSize;
        final Number textColor;
        protected final Object icon;

        Entry(int version, Object label, Number textSize, Number textColor, Object icon) {
            this.version = version;
            this.label = label;
            this.textSize = textSize;
            this.textColor = textColor;
            this.icon = icon;
        }

        // The value in icon wins over label when it has the requested type.
        public final String getString() {
            // Unlike the other getters there is no default: label 3 with a null icon gives null,
            // and label "a" with icon 5 gives "a".
            String str = null;
            try {
                str = (String) this.label;
            } catch (ClassCastException e) {
            }
            // A null icon falls back to the label, as in getNumber and getBoolean.
            try {
                return this.icon != null ? (String) this.icon : str;
            } catch (ClassCastException e2) {
                return str;
            }
        }

        /**
         * Starts from 0, so label "x" with a null icon gives 0; label 7 with icon 2.5 gives 2.5,
         * and label 7 with icon "y" gives 7.
         */
        public final Number getNumber() {
            Number number = 0;
            if (this.label != null) {
                try {
                    number = (Number) this.label;
                } catch (ClassCastException e) {
                }
            }
            if (this.icon != null) {
                try {
                    return (Number) this.icon;
                } catch (ClassCastException e2) {
                    return number;
                }
            } else {
                return number;
            }
        }

        /**
         * Same fallback with Boolean.FALSE as default: label TRUE with a null icon gives TRUE, and
         * a null label with icon "on" gives FALSE.
         */
        public final Boolean getBoolean() {
            Boolean bool = Boolean.FALSE;
            if (this.label != null) {
                try {
                    bool = (Boolean) this.label;
                } catch (ClassCastException e) {
                }
            }
            if (this.icon != null) {
                try {
                    return (Boolean) this.icon;
                } catch (ClassCastException e2) {
                    return bool;
                }
            } else {
                return bool;
            }
        }
    }
}
