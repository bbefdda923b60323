/*
 * Single-method callback interface that is handed one value of type T.
 */
package o;

public interface Callback<T> {
   void accept(T processItem);
}
