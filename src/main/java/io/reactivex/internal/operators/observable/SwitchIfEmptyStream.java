/*
 * Mirrors the upstream's items and terminal events. When the upstream completes without emitting
 * anything, the same observer subscribes to a fallback source and mirrors that instead. One
 * SequentialDisposable handed to the downstream tracks whichever source is active, so disposing it
 * stops the current one.
 */
package io.reactivex.internal.operators.observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class SwitchIfEmptyStream<T> extends AbstractObservableWithUpstream<T, T> {
    private ObservableSource<? extends T> other;

    public SwitchIfEmptyStream(ObservableSource<T> source, ObservableSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<>(observer, this.other);
        // The arbiter goes downstream before the source is subscribed, so a disposal requested
        // early still reaches the upstream once its disposable arrives.
        observer.onSubscribe(parent.arbiter);
        this.source.subscribe(parent);
    }

    static final class SwitchIfEmptyObserver<T> implements Observer<T> {
        final SequentialDisposable arbiter;
        private Observer<? super T> actual;
        private ObservableSource<? extends T> other;
        private boolean empty;

        SwitchIfEmptyObserver(Observer<? super T> actual, ObservableSource<? extends T> next) {
            this.actual = actual;
            this.other = next;
            this.empty = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // DisposableHelper.set swaps in the new source's disposable and disposes the one it
            // replaces, which lets go of the finished upstream when the fallback subscribes.
            DisposableHelper.set(this.arbiter, d);
        }

        @Override
        public final void onNext(T value) {
            if (this.empty) {
                this.empty = false;
            }
            this.actual.onNext(value);
        }

        @Override
        public final void onError(Throwable e) {
            this.actual.onError(e);
        }

        // Subscribes to the fallback source when the upstream completed without items.
        @Override
        public final void onComplete() {
            // empty is cleared before subscribing, so if the fallback also completes with no
            // items, this call forwards the completion instead of subscribing again.
            if (this.empty) {
                this.empty = false;
                this.other.subscribe(this);
                return;
            }
            this.actual.onComplete();
        }
    }
}
