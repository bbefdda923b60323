/*
 * Adds a default overlay text, and whether it repeats, to annotation configuration.
 */
package o;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

public interface OverlayTextSettings extends AnnotationConfiguration {
    String getDefaultOverlayText();
    boolean getDefaultRepeatOverlayTextSetting();
}
