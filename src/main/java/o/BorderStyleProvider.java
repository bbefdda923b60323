package o;

import java.util.List;

/**
 * Supplies the available border style presets and which one is the default.
 */
public interface BorderStyleProvider extends Scope {
    List<BorderStylePreset> getBorderStylePresets();

    BorderStylePreset getDefaultBorderStylePreset();
}
