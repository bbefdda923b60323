/*
 * Exposes a collection of list entries together with a separate count.
 */
package o;

import java.util.Collection;

public interface ItemSource {
    int count();

    Collection<? extends ListEntry> items();
}
