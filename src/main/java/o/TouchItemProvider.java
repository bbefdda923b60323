/*
 * Adds a way to get a set of touch items to ItemProvider.
 */
package o;

import java.util.Set;

public interface TouchItemProvider extends ItemProvider {
    Set<TouchItem> getTouchItems();
}
