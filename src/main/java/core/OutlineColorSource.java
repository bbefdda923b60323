/*
 * Annotation configuration listing allowed outline colors as ints, a default color, and whether
 * custom color picking is enabled.
 */
package core;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;

import java.util.List;

public interface OutlineColorSource extends AnnotationConfiguration {
    boolean customColorPickerEnabled();

    List<Integer> getAvailableOutlineColors();

    int getDefaultOutlineColor();
}
