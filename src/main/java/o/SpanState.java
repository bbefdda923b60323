package o;

/**
 * The state that SpanLookup.getSavedState hands back.
 */
public interface SpanState {
}
