/*
 * Declares three operations, reset, load and save, with no arguments or results.
 */
package app;

public interface DataActions {
    void reset();

    void load();

    void save();
}
