package common;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.Condition;

/** Iterates only the elements of another iterator that pass a condition. */
public final class FilteringIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final Condition<T> condition;
    private boolean ready;
    private T nextValue;

    public FilteringIterator(Iterator<? extends T> source, Condition<T> condition) {
        this.source = source;
        this.condition = condition;
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            T value = source.next();
            if (condition.test(value)) {
                nextValue = value;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        T value = nextValue;
        nextValue = null;
        return value;
    }
}
