/*
 * Supplies an RxJava Observable of T values through observe.
 */
package o;

import io.reactivex.Observable;

public interface ObservableProvider<T> {
    Observable<T> observe();
}
