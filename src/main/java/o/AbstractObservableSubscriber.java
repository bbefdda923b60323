/*
 * Observable base that also declares connect, taking a consumer of the connection's Disposable.
 */
package o;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

public abstract class AbstractObservableSubscriber<T> extends Observable<T> {
    public abstract void connect(ValueConsumer<? super Disposable> connection);
}
