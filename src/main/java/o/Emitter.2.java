/*
 * Declares a value sink: onNext for each value, onComplete at the end, and isDisposed to ask
 * whether the sink has been disposed.
 */
package o;

public interface Emitter<T> {
   void onNext(T value);

   void onComplete();

   boolean isDisposed();
}
