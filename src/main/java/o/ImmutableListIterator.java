package o;

import java.util.ListIterator;

public abstract class ImmutableListIterator<E> extends AbstractIterator<E> implements ListIterator<E> {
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
