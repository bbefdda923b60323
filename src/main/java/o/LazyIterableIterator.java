package o;

import java.util.Iterator;

/** Iterates an iterable, asking it for its iterator only at the first hasNext or next. */
public final class LazyIterableIterator<T> implements Iterator<T> {
    private final Iterable<? extends T> iterable;
    private Iterator<? extends T> iterator;

    public LazyIterableIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    private Iterator<? extends T> iterator() {
        if (iterator == null) {
            iterator = iterable.iterator();
        }
        return iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator().hasNext();
    }

    @Override
    public T next() {
        return iterator().next();
    }
}
