package app;

/**
 * Adds no state or methods of its own to CameraQuirk.
 */
public class EmptyCameraQuirk implements CameraQuirk {
}
