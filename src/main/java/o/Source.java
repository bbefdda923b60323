/*
 * Interface whose subscribe receives an Emitter of T and may throw Exception.
 */
package o;

public interface Source<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}
