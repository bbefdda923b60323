package o;

import androidx.camera.core.impl.Quirk;

/**
 * A camera quirk of one device model, narrowed to the camera targets it affects. A quirk that does
 * not narrow applies to every target.
 */
public interface DeviceQuirk extends Quirk {
    default boolean appliesTo(CameraQuirkTarget target) {
        return true;
    }
}
