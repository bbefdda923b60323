/*
 * Pairs a primitive int iterator with an optional close handler, and builds zero-based ranges.
 */
package o;

import com.annimon.stream.iterator.PrimitiveIterator;
import com.annimon.stream.operator.IntArray;
import com.annimon.stream.operator.IntRangeClosed;
import java.io.Closeable;

public final class IntSequence implements Closeable {
    private static final IntSequence EMPTY;
    public final CloseHandler closeHandler;
    public final PrimitiveIterator.OfInt iterator;

    static {
        // An iterator that is already exhausted, shared by every empty sequence.
        PrimitiveIterator.OfInt emptyIterator = new PrimitiveIterator.OfInt() {
            @Override
            public final int nextInt() {
                return 0;
            }

            @Override
            public final boolean hasNext() {
                return false;
            }
        };
        // EMPTY has no close handler, so closing it does nothing.
        EMPTY = new IntSequence(emptyIterator);
    }

    private IntSequence(PrimitiveIterator.OfInt iterator) {
        this(null, iterator);
    }

    public IntSequence(CloseHandler closeHandler, PrimitiveIterator.OfInt iterator) {
        this.closeHandler = closeHandler;
        this.iterator = iterator;
    }

    @Override
    public final void close() {
        CloseHandler handler = this.closeHandler;
        // Runs onClose at most once, because it is set to null right after it runs.
        if (handler != null && handler.onClose != null) {
            this.closeHandler.onClose.run();
            this.closeHandler.onClose = null;
        }
    }

    /**
     * For count 0 or below, returns the shared EMPTY; for 1, a single-element array holding 0;
     * otherwise a closed range, so 5 gives 0 to 4.
     */
    public static IntSequence range(int count) {
        if (count <= 0) {
            return EMPTY;
        }
        int last = count - 1;
        if (last < 0) {
            return EMPTY;
        }
        if (last == 0) {
            return new IntSequence(new IntArray(new int[]{0}));
        }
        return new IntSequence(new IntRangeClosed(0, last));
    }
}
