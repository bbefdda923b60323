/*
 * Holds collector state shared by subclasses: lists of values and errors, a latch that opens after
 * a single countDown, a done flag, and a time field. The self-referencing parameter U names the
 * concrete subclass type.
 */
package o;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class ValueCollector<T, U extends ValueCollector<T, U>> implements Disposable {
    public boolean done;
    public final List<Throwable> errors = new VolatileSizeArrayList<>();
    public final CountDownLatch latch = new CountDownLatch(1);
    public long time;
    public final List<T> values = new VolatileSizeArrayList<>();
}
