/*
 * Joins Observer of T and Subscribable of R, so one object consumes values and republishes results
 * to its own subscribers.
 */
package o;

public interface Transformer<T, R> extends Observer<T>, Subscribable<R>
{
}
