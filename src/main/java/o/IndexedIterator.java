package o;

import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

/**
 * An iterator that uses the {@link #size} and {@link #itemAt(int)} to walk through the list.
 *
 * @param <E> the element type
 */
public abstract class IndexedIterator<E> extends UnmodifiableListIterator<E> {
    /**
     * Index of element to be returned by subsequent call to next.
     */
    private int position;
    /**
     * The size of the list we are iterating.
     */
    private final int size;

    /**
     * Creates a list iterator through the given list from the given element.
     */
    public IndexedIterator(int size, int position) {
        // Position may equal size, meaning the iterator starts past the last element; size 3
        // allows 0 to 3.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(StyleAttrHelper.positionIndexMessage(position, size, "index"));
        }
        // Size is fixed here, so items added or removed later are not seen.
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the current item, then advances; a following previous() returns that same item.
        return itemAt(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return itemAt(--position);
    }

    @Override
    public final int previousIndex() {
        // Is -1 when positioned at the start.
        return position - 1;
    }

    /**
     * Returns the element at the given position.
     */
    protected abstract E itemAt(int position);
}
