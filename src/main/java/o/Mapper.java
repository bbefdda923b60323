/*
 * Maps one value of type T to a result of type R.
 */
package o;

public interface Mapper<T, R> {
    R apply(T t);
}
