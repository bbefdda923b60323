/*
 * Wraps a camera output configuration for the compat layer, built either from a Surface or from an
 * existing object. Reading the wrapped object throws IllegalArgumentException unless it is an
 * OutputConfiguration, and setting the physical camera ID goes through that check.
 */
package androidx.camera.camera2.internal.compat.params;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

class OutputConfigurationImpl extends OutputConfigurationCompatBaseImpl {
    OutputConfigurationImpl(Surface surface) {
        super(new OutputConfiguration(surface));
    }

    OutputConfigurationImpl(Object obj) {
        super(obj);
    }

    @Override
    public String getPhysicalCameraId() {
        // Always reports no physical camera ID, even after setPhysicalCameraId has been called.
        return null;
    }

    static OutputConfigurationImpl wrap(OutputConfiguration outputConfiguration) {
        return new OutputConfigurationImpl(outputConfiguration);
    }

    @Override
    public void setPhysicalCameraId(String str) {
        ((OutputConfiguration) getOutputConfiguration()).setPhysicalCameraId(str);
    }

    @Override
    public Object getOutputConfiguration() {
        if (!(this.mObject instanceof OutputConfiguration)) {
            throw new IllegalArgumentException();
        }
        return this.mObject;
    }
}
