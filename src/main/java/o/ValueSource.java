/*
 * Combines Source<T> and SourceMarker, and declares no members of its own.
 */
package o;

public interface ValueSource<T> extends Source<T>, SourceMarker {
}
