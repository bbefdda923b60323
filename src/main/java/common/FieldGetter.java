/*
 * Mustache variable fetcher that reads one field, resolved ahead of time, from the given object
 * and ignores the variable name passed in.
 */
package common;

import com.samskivert.mustache.Mustache;

import java.lang.reflect.Field;

final class FieldGetter implements Mustache.VariableFetcher {
    private final Field field;

    FieldGetter(Field field) {
        this.field = field;
    }

    @Override
    public final Object get(Object obj, String str) throws Exception {
        return this.field.get(obj);
    }
}
