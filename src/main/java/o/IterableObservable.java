/*
 * Emits each element of an Iterable to an observer, then completes. Each subscription gets a fresh
 * iterator. Failures from iterator(), next() or hasNext() end the stream with onError, and an
 * empty iterable completes at once without creating an IteratorDisposable. The observer gets the
 * IteratorDisposable in onSubscribe and may ask for synchronous fusion. If it is granted, the
 * observer drains items itself through poll; otherwise subscribeActual pushes items in a loop that
 * checks disposal before and after each onNext.
 */
package o;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicQueueDisposable;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Iterator;

public final class IterableObservable<T> extends Observable<T> {
    private Iterable<? extends T> source;

    public IterableObservable(Iterable<? extends T> iterable) {
        this.source = iterable;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Iterator it;
        try {
            it = this.source.iterator();
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other failure reaches the observer as onError after
            // it receives an empty disposable, so onSubscribe still comes first.
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }
        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }
        // Emptiness is checked before onSubscribe, so poll can treat the first item as present.
        if (!hasNext) {
            EmptyDisposable.complete(observer);
            return;
        }
        IteratorDisposable iteratorDisposable = new IteratorDisposable(observer, it);
        observer.onSubscribe(iteratorDisposable);
        // In synchronous fusion the observer pulls the items itself
        if (!iteratorDisposable.fusionMode) {
            while (!iteratorDisposable.isDisposed()) {
                Object value;
                try {
                    // A null element becomes a NullPointerException and is reported through
                    // onError.
                    value = ObjectHelper.requireNonNull(iteratorDisposable.iterator.next(), "The iterator returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    iteratorDisposable.observer.onError(e);
                    return;
                }
                iteratorDisposable.observer.onNext(value);
                // A dispose made inside onNext stops the loop before hasNext is called again.
                if (iteratorDisposable.isDisposed()) {
                    return;
                }
                boolean hasMore;
                try {
                    hasMore = iteratorDisposable.iterator.hasNext();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    iteratorDisposable.observer.onError(e);
                    return;
                }
                if (!hasMore) {
                    // Completion is skipped if the subscription was disposed meanwhile; because
                    // disposed is volatile, a dispose from another thread is seen here.
                    if (!iteratorDisposable.isDisposed()) {
                        iteratorDisposable.observer.onComplete();
                    }
                    return;
                }
            }
        }
    }

    static final class IteratorDisposable<T> extends BasicQueueDisposable<T> {
        /**
         * Volatile because dispose may be called from a thread other than the emitting one.
         */
        private volatile boolean disposed;
        /**
         * Set when poll finds the iterator exhausted or when clear runs; poll then returns null
         * and isEmpty returns true.
         */
        private boolean finished;
        /**
         * Set when SYNC fusion is granted; subscribeActual then skips its emit loop.
         */
        boolean fusionMode;
        /**
         * False until poll has taken the first item.
         */
        private boolean started;
        final Observer<? super T> observer;
        final Iterator<? extends T> iterator;

        IteratorDisposable(Observer<? super T> observer2, Iterator<? extends T> it) {
            this.observer = observer2;
            this.iterator = it;
        }

        @Override
        public final int requestFusion(int i) {
            // Only SYNC is granted; any other request gets NONE and the plain loop emits.
            if ((i & SYNC) == 0) {
                return NONE;
            }
            this.fusionMode = true;
            return SYNC;
        }

        @Override
        public final T poll() {
            if (this.finished) {
                return null;
            }
            // The first item is known to exist, so hasNext() is only checked from the second one on
            if (!this.started) {
                this.started = true;
            } else if (!this.iterator.hasNext()) {
                this.finished = true;
                return null;
            }
            // Example: for [a, b], poll returns a, then b after hasNext is true, then null and
            // sets finished.
            return ObjectHelper.requireNonNull(this.iterator.next(), "The iterator returned a null value");
        }

        @Override
        public final boolean isEmpty() {
            // Before poll has seen the end, this reports non-empty without consulting the
            // iterator.
            return this.finished;
        }

        @Override
        public final void clear() {
            this.finished = true;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }
}
