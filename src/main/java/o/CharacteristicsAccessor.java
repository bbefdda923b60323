/*
 * Implements CharacteristicsCompat.Impl by looking up each key directly on the wrapped
 * CameraCharacteristics, with no caching, and leaves the field open to subclasses.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;

class CharacteristicsAccessor implements CharacteristicsCompat.Impl {
    protected final CameraCharacteristics characteristics;

    CharacteristicsAccessor(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return this.characteristics.get(key);
    }
}
