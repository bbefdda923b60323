/*
 * Adds a default text size and its max and min bounds to component settings.
 */
package o;

public interface TextSizeSettings extends ComponentSettings {
    float getDefaultTextSize();
    float getMaxTextSize();
    float getMinTextSize();
}
