/*
 * Mutable pair of long values, with public fields and no checks.
 */
package app;

public final class LongPair {
    public long first;
    public long second;
}
