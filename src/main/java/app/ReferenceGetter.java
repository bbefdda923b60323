/*
 * Callable returning holder.reference.get(), read fresh on each call rather than when the getter
 * is built.
 */
package app;

import java.util.concurrent.Callable;

public final class ReferenceGetter implements Callable {
    private ReferenceHolder holder;

    public ReferenceGetter(ReferenceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        return this.holder.reference.get();
    }
}
