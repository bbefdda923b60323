package o;

import com.google.gson.internal.LinkedTreeMap;

/**
 * JSON object whose members keep insertion order. Equality and hashing depend only on the members.
 */
public final class JsonPropertyMap extends JsonValue {
    public final LinkedTreeMap<String, JsonValue> members = new LinkedTreeMap<>();

    /**
     * A null value is stored as JsonNullValue, so the key is always present after a call. Adding
     * an existing key replaces its value.
     */
    public final void add(String property, JsonValue value) {
        LinkedTreeMap<String, JsonValue> linkedTreeMap = this.members;
        if (value == null) {
            value = JsonNullValue.INSTANCE;
        }
        linkedTreeMap.put(property, value);
    }

    /**
     * Same null rule as add(). Non-null strings are wrapped as primitives.
     */
    public final void addString(String property, String value) {
        JsonValue d;
        LinkedTreeMap<String, JsonValue> linkedTreeMap = this.members;
        if (value == null) {
            d = JsonNullValue.INSTANCE;
        } else {
            d = new JsonPrimitiveValue(value);
        }
        linkedTreeMap.put(property, d);
    }

    public final void addNumber(String property, Number value) {
        JsonValue d;
        LinkedTreeMap<String, JsonValue> linkedTreeMap = this.members;
        if (value == null) {
            d = JsonNullValue.INSTANCE;
        } else {
            d = new JsonPrimitiveValue(value);
        }
        linkedTreeMap.put(property, d);
    }

    public final void addBoolean(String property, Boolean value) {
        JsonValue d;
        LinkedTreeMap<String, JsonValue> linkedTreeMap = this.members;
        if (value == null) {
            d = JsonNullValue.INSTANCE;
        } else {
            d = new JsonPrimitiveValue(value);
        }
        linkedTreeMap.put(property, d);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal only when both maps hold equal entries.
        if (!(obj instanceof JsonPropertyMap) || !((JsonPropertyMap) obj).members.equals(this.members)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.members.hashCode();
    }
}
