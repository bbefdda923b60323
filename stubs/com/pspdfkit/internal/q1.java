// Stand-in for the PDF SDK's internal annotation property store com.pspdfkit.internal.q1 (the SDK is served by no registry):
// an annotation's properties by numeric key (1 = page index); a copy starts with the same values.
package com.pspdfkit.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class q1 {
    private final Map<Integer, Object> values;

    public q1() {
        values = new HashMap<>();
    }

    public q1(q1 source) {
        values = new HashMap<>(source.values);
    }

    public void a(int key, Object value) {
        values.put(key, value);
    }

    public <T> T a(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The date property, or null when it is not set. */
    public Date b(int key) {
        return a(key, Date.class);
    }

    /**
     * The integer property, or {@code defaultValue} when it is not set. The default is a plain int, as the first commit
     * passes it ({@code a(13, 0)}, {@code a(0, Integer.MIN_VALUE)}), so a boxed Integer value is stored by a(int, Object).
     */
    public Integer a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** The quadrilaterals a text markup covers (property 11), or null when none are set. */
    @SuppressWarnings("unchecked")
    public List<rk> getQuadrilaterals() {
        return a(11, List.class);
    }

    public void setQuadrilaterals(List<rk> quadrilaterals) {
        a(11, quadrilaterals);
    }

    /** The float property, or {@code defaultValue} when it is not set. */
    public Float a(int key, Float defaultValue) {
        Object value = values.get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }
}
