/*
 * Adds no methods to ViewListener, so implementing it means implementing only ViewListener.
 */
package o;

public interface TextInteractionListener extends ViewListener {
}
