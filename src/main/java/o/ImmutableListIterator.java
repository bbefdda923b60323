/*
 * Base for read-only list iterators: add and set are final and always throw
 * UnsupportedOperationException, as Guava's UnmodifiableIterator does for remove, so subclasses
 * supply only navigation.
 */
package o;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ListIterator;

public abstract class ImmutableListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
    protected ImmutableListIterator() {
    }

    @Override
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
