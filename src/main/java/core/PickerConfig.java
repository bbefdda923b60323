/*
 * Aggregate interface combining the style, color, tool, display, input, preset and behavior
 * settings contracts into one type.
 */
package core;

public interface PickerConfig extends StyleSettings.Provider, ColorSettings, ToolSettings, DisplaySettings.Options, InputSettings.Defaults, PresetSettings, BehaviorSettings.Source {
}
