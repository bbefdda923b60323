/*
 * A future that outside code completes: set, setException and setFuture are made public by
 * delegating to AbstractResolvableFuture.
 */
package internal;
import androidx.concurrent.futures.AbstractResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateSettableFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public final boolean set(V v) {
        return super.set(v);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public final boolean setFuture(ListenableFuture<? extends V> futureHolder) {
        // The boolean result tells whether this call was the one that resolved the future.
        return super.setFuture(futureHolder);
    }

    public static <V> ImmediateSettableFuture<V> create() {
        return new ImmediateSettableFuture<>();
    }

    /**
     * Being private, this constructor leaves create() as the only way to obtain one.
     */
    private ImmediateSettableFuture() {
    }
}
