/*
 * Runnable-style task whose run may throw any checked exception.
 */
package app;

public interface ThrowingRunnable {
    void run() throws Exception;
}
