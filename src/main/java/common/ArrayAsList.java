/*
 * Presents any Java array, primitive or object, as a read-only List by reading its length and
 * elements through java.lang.reflect.Array.
 */
package common;

import java.lang.reflect.Array;
import java.util.AbstractList;

final class ArrayAsList extends AbstractList<Object> {
    private final Object array;

    ArrayAsList(Object obj) {
        this.array = obj;
    }

    @Override
    public final int size() {
        return Array.getLength(this.array);
    }

    @Override
    public final Object get(int i) {
        return Array.get(this.array, i);
    }
}
