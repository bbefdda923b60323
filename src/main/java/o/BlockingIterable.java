/*
 * An Iterable that never waits for the source: each iterator() subscribes a fresh observer, and
 * the iterator keeps yielding whatever notification that observer last received. The observer
 * keeps only the newest notification and starts out holding the initial value. So values emitted
 * between two next() calls are skipped, and a value may be returned repeatedly if nothing new
 * arrived. hasNext() returns false only once completion has been seen, and an error surfaces as an
 * exception from next().
 */
package o;
import io.reactivex.ObservableSource;
import io.reactivex.observers.DefaultObserver;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BlockingIterable<T> implements Iterable<T>
{
    private ObservableSource<T> source;
    /**
     * Seeds each new observer so next() has a value to return before the source emits anything.
     */
    private T initialValue;
    
    public BlockingIterable(final ObservableSource<T> observableSource, final T initialValue) {
        this.source = observableSource;
        this.initialValue = initialValue;
    }
    
    @Override
    public final Iterator<T> iterator() {
        // Every call subscribes again, so each iterator has its own observer and its own
        // subscription.
        final BlockingObserver blockingObserver = new BlockingObserver<Object>(this.initialValue);
        this.source.subscribe(blockingObserver);
        return blockingObserver.new BlockingIterator();
    }
    
    static final class BlockingObserver<T> extends DefaultObserver<T>
    {
        /**
         * Overwritten by every callback; volatile so the iterating thread sees writes made on the
         * emitting thread.
         */
        volatile Object value;
        
        BlockingObserver(final T t) {
            this.value = NotificationLite.next(t);
        }
        
        @Override
        public final void onComplete() {
            this.value = NotificationLite.complete();
        }
        
        @Override
        public final void onError(final Throwable t) {
            this.value = NotificationLite.error(t);
        }
        
        @Override
        public final void onNext(final T t) {
            this.value = NotificationLite.next(t);
        }
        
        final class BlockingIterator implements Iterator<T>
        {
            private BlockingObserver<T> observer = BlockingObserver.this;
            private Object buffer;
            
            @Override
            public final boolean hasNext() {
                // Caches the notification it checked so the following next() returns exactly that
                // one; an error still reports true here so that next() can throw it.
                return !NotificationLite.isComplete(this.buffer = this.observer.value);
            }
            
            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
            
            @Override
            public final T next() {
                try {
                    // Without a preceding hasNext() the buffer is empty and the newest
                    // notification is read directly.
                    if (this.buffer == null) {
                        this.buffer = this.observer.value;
                    }
                    if (NotificationLite.isComplete(this.buffer)) {
                        throw new NoSuchElementException();
                    }
                    if (NotificationLite.isError(this.buffer)) {
                        throw ExceptionHelper.wrapOrThrow(NotificationLite.getError(this.buffer));
                    }
                    return NotificationLite.getValue(this.buffer);
                }
                finally {
                    // Clearing after every call makes the next next() or hasNext() read the
                    // observer again, even when next() threw.
                    this.buffer = null;
                }
            }
        }
    }
}
