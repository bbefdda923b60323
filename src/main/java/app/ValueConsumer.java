/*
 * Callback that takes one value of type S and returns nothing.
 */
package app;

public interface ValueConsumer<S> {
    void accept(S value);
}
