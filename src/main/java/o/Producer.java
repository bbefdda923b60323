/*
 * Generic interface whose no-argument produce method returns a value of type R.
 */
package o;

public interface Producer<T, R> {
    R produce();
}
