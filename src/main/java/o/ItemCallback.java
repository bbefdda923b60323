/*
 * Receives a click on a ListItem through one callback method.
 */
package o;

public interface ItemCallback {
    void onItemClick(ListItem item);
}
