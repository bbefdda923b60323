package app;

import androidx.camera.core.impl.Quirk;

/**
 * Adds no state or methods of its own to CameraQuirk.
 */
public class EmptyCameraQuirk implements Quirk {
}
