/*
 * Marker interface that extends Scope.Marker and declares no members of its own.
 */
package o;

public interface Pattern extends Scope.Marker {
}
