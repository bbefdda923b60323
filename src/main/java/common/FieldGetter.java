package common;

import java.lang.reflect.Field;

final class FieldGetter implements ValueLookup.Getter {
    private final Field field;

    FieldGetter(Field field) {
        this.field = field;
    }

    @Override
    public final Object get(Object obj, String str) throws Exception {
        return this.field.get(obj);
    }
}
