package o;

import io.reactivex.Observable;

public abstract class AbstractObservableSubscriber<T> extends Observable<T> {
    public abstract void connect(ValueConsumer<? super DisposableResource> connection);
}
