/*
 * Declares a source that pushes values into the given Emitter when subscribed; it may throw while
 * doing so.
 */
package o;

public interface ObservableSource<T> {
   void subscribe(Emitter<T> emitter) throws Exception;
}
