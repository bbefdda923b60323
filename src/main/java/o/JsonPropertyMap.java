/*
 * Builds a JSON object as an ordered map from property names to elements. Each add method stores a
 * null value as JsonNull.INSTANCE instead of a Java null, so every stored value can be deep-copied
 * and compared. Adding a name that is already present replaces its earlier value. Equality and
 * hash code depend only on the members map.
 */
package o;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.LinkedTreeMap;
import java.util.Map;

public final class JsonPropertyMap extends JsonElement {
    /**
     * Iterates in insertion order. It is public, so code that puts into it directly does not get
     * the null-to-JsonNull conversion the add methods perform.
     */
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    public final void add(String property, JsonElement value) {
        LinkedTreeMap<String, JsonElement> linkedTreeMap = this.members;
        if (value == null) {
            value = JsonNull.INSTANCE;
        }
        linkedTreeMap.put(property, value);
    }

    public final void addString(String property, String value) {
        JsonElement d;
        LinkedTreeMap<String, JsonElement> linkedTreeMap = this.members;
        if (value == null) {
            d = JsonNull.INSTANCE;
        } else {
            d = new JsonScalar(value);
        }
        linkedTreeMap.put(property, d);
    }

    public final void addNumber(String property, Number value) {
        JsonElement d;
        LinkedTreeMap<String, JsonElement> linkedTreeMap = this.members;
        if (value == null) {
            d = JsonNull.INSTANCE;
        } else {
            d = new JsonScalar(value);
        }
        linkedTreeMap.put(property, d);
    }

    public final void addBoolean(String property, Boolean value) {
        JsonElement d;
        LinkedTreeMap<String, JsonElement> linkedTreeMap = this.members;
        if (value == null) {
            d = JsonNull.INSTANCE;
        } else {
            d = new JsonScalar(value);
        }
        linkedTreeMap.put(property, d);
    }

    /** A copy whose members are copies too. */
    @Override
    public final JsonPropertyMap deepCopy() {
        JsonPropertyMap copy = new JsonPropertyMap();
        for (Map.Entry<String, JsonElement> entry : this.members.entrySet()) {
            // Values added through the add methods are never null, so deepCopy can be called on
            // each one, and the copy keeps the same property order.
            copy.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return copy;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Map equality ignores insertion order, so a map built as {a:1, b:2} equals one built as
        // {b:2, a:1}.
        if (!(obj instanceof JsonPropertyMap) || !((JsonPropertyMap) obj).members.equals(this.members)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.members.hashCode();
    }
}
