/*
 * Extends RxJava's Emitter with a method reporting whether it is disposed.
 */
package o;

public interface Emitter<T> extends io.reactivex.Emitter<T> {
    boolean isDisposed();
}
