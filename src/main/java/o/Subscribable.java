/*
 * A source that delivers values of T to an Observer passed to subscribe, accepting observers of
 * any supertype of T.
 */
package o;

public interface Subscribable<T>
{
    void subscribe(final Observer<? super T> observer);
}
