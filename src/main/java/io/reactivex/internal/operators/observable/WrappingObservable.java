/*
 * Relays one upstream source to its subscribers, passing each subscriber in through an
 * ObservableHide.HideDisposable wrapper; the item type stays the same from input to output.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class WrappingObservable<T> extends AbstractObservableWithUpstream<T, T> {
    /**
     * The given source is kept as the upstream that every later subscription is forwarded to.
     */
    public WrappingObservable(ObservableSource<T> floatvalue) {
        super(floatvalue);
    }

    @Override
    public final void subscribeActual(Observer<? super T> noClass) {
        // Each subscriber is wrapped before being subscribed upstream.
        source.subscribe(new ObservableHide.HideDisposable<T>(noClass));
    }
}
