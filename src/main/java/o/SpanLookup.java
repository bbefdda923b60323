/*
 * Gives access to a saved span state and the current span info.
 */
package o;

public interface SpanLookup {
    SpanState getSavedState();

    SpanInfo getSpanInfo();
}
