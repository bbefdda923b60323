/*
 * Empty marker interface; implementing it adds no behaviour.
 */
package o;

public interface ResourceMarker {
}
