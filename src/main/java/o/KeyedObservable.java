/*
 * Observable base type that adds a key type parameter K and declares no members.
 */
package o;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {
}
