/*
 * Callback interface receiving an Exception through its single accept method.
 */
package o;

public interface ErrorConsumer {
    void accept(Exception error);
}
