/*
 * Supplies two strings for an item: its label and its content description.
 */
package o;

public interface LabelSource {
    String getContentDescription();

    String getLabel();
}
