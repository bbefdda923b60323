package o;

/**
 * Defaults for overlay text: the initial text and whether it repeats.
 */
public interface OverlayTextSettings extends ComponentSettings {
    String getDefaultOverlayText();
    boolean getDefaultRepeatOverlayTextSetting();
}
