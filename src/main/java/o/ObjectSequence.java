/*
 * Pairs an object iterator with an optional close handler and can drain what remains into a list.
 */
package o;

import com.annimon.stream.iterator.LazyIterator;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ObjectSequence<T> implements Closeable {
    public final CloseHandler closeHandler;
    public final Iterator<? extends T> iterator;

    public static <T> ObjectSequence<T> of(Iterable<? extends T> iterable) {
        // A null iterable fails here with NullPointerException instead of later during iteration.
        Objects.requireNonNull(iterable);
        return new ObjectSequence<>(iterable);
    }

    private ObjectSequence(Iterable<? extends T> iterable) {
        // The iterable is wrapped in a LazyIterator and gets no close handler.
        this(null, new LazyIterator(iterable));
    }

    public ObjectSequence(CloseHandler closeHandler, Iterator<? extends T> it) {
        this.closeHandler = closeHandler;
        this.iterator = it;
    }

    /**
     * Drains the shared iterator, so a second call returns only what is left, an empty list when
     * nothing remains.
     */
    public final List<T> toList() {
        ArrayList arrayList = new ArrayList();
        while (this.iterator.hasNext()) {
            arrayList.add(this.iterator.next());
        }
        return arrayList;
    }

    @Override
    public void close() {
        CloseHandler handler = this.closeHandler;
        // Like IntSequence, runs onClose at most once and then clears it.
        if (handler != null && handler.onClose != null) {
            this.closeHandler.onClose.run();
            this.closeHandler.onClose = null;
        }
    }
}
