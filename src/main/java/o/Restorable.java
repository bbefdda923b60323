/*
 * Contract for objects that can produce a Snapshot and restore their state. restore takes no
 * argument.
 */
package o;

public interface Restorable {
    Snapshot snapshot();

    void restore();
}
