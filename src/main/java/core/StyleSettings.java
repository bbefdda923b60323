package core;

/** One part of the settings that {@link PickerConfig} joins. */
public interface StyleSettings {
    interface Provider {
    }
}
