package o;

public final class WrappingObservable<T> extends _initForReading<T, T> {
    public WrappingObservable(floatValue<T> floatvalue) {
        super(floatvalue);
    }

    @Override
    public final void subscribeActual(NoClass<? super T> noClass) {
        // Each subscriber is wrapped before being subscribed upstream.
        RemoteActionCompatParcelizer_3.subscribe(new _withJsonWriteFeatures(noClass));
    }
}
