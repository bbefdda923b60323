/*
 * Reads and writes a string title, description and value; the subtitle can only be read.
 */
package o;

public interface ValueHandler {
    String getDescription();

    String getSubtitle();

    String getTitle();

    String getValue();

    void setDescription(String str);

    void setTitle(String str);

    void setValue(String str);
}
