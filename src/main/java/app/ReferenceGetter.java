package app;

import java.util.concurrent.Callable;

public final class ReferenceGetter implements Callable {
    private ReferenceHolder nulls;

    public ReferenceGetter(ReferenceHolder holder) {
        this.nulls = holder;
    }

    @Override
    public final Object call() {
        return this.nulls.reference.get();
    }
}
