/*
 * Configuration contract exposing the border style presets offered for an annotation and which one
 * is the default.
 */
package o;

import com.pspdfkit.annotations.configuration.AnnotationConfiguration;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;

public interface BorderStyleProvider extends AnnotationConfiguration {
    List<BorderStylePreset> getBorderStylePresets();

    BorderStylePreset getDefaultBorderStylePreset();
}
