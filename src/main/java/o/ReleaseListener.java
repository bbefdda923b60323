/*
 * Declares one callback, release, which takes no arguments and returns nothing.
 */
package o;

public interface ReleaseListener {
    void release();
}
