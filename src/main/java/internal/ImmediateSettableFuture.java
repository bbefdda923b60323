package internal;

public final class ImmediateSettableFuture<V> extends AbstractSettableFuture<V> {
    @Override
    public final boolean setValue(V v) {
        return super.setValue(v);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public final boolean setFuture(FutureHolder<? extends V> futureHolder) {
        return super.setFuture(futureHolder);
    }

    public static <V> ImmediateSettableFuture<V> create() {
        return new ImmediateSettableFuture<>();
    }

    private ImmediateSettableFuture() {
    }
}
