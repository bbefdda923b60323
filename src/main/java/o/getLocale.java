/*
 * Abstract getTimeZone subtype keyed by one int value. Equality and hashing use only that value
 * and ignore the aliases passed to the parent. getFirstAnnotation asks a provider for the
 * annotations of that value and keeps only the first one.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class getLocale extends getTimeZone {
    private final int value;

    public getLocale(int value, List<getTimeZone> aliases) {
        super(aliases);
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects hash alike.
        return Objects.hash(new Object[]{Integer.valueOf(this.value)});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this is an instanceof test, two different subclasses with the same value compare
        // equal.
        if (!(obj instanceof getLocale)) {
            return false;
        }
        if (this.value != ((getLocale) obj).value) {
            return false;
        }
        return true;
    }

    public final isLong<withOverrides> getFirstAnnotation(required dependencies) {
        // Requests annotations for a one-element list holding value, flattens each emitted list
        // into single items, and keeps only the first item across them all.
        return dependencies.getAnnotationProvider().getAnnotationsAsync(Collections.singletonList(Integer.valueOf(this.value))).flatMapIterable(list -> list).firstElement();
    }
}
