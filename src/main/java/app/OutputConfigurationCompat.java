/*
 * Wraps a camera OutputConfiguration behind an OutputConfigurationImpl picked by API level (28,
 * 26, 24 or a base impl). Surface, physical camera id and raw configuration calls are forwarded to
 * that impl. Instances are built from a Surface or by wrapping an existing platform object.
 * Equality and hashing defer to the impl.
 */
package app;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

public final class OutputConfigurationCompat {
    private final OutputConfigurationImpl impl;

    /**
     * Picks the newest impl the running API supports, and the base impl below 24.
     */
    public OutputConfigurationCompat(Surface surface) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new OutputConfigurationCompatApi28Impl(surface);
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.impl = new OutputConfigurationCompatApi26Impl(surface);
        } else if (Build.VERSION.SDK_INT >= 24) {
            this.impl = new OutputConfigurationCompatApi24Impl(surface);
        } else {
            this.impl = new OutputConfigurationCompatBaseImpl(surface);
        }
    }

    private OutputConfigurationCompat(OutputConfigurationImpl impl) {
        this.impl = impl;
    }

    /**
     * Returns null for null input, on API levels below 24, or when the impl's wrap gives null.
     * Otherwise obj must be an OutputConfiguration, or the cast throws.
     */
    public static OutputConfigurationCompat wrap(Object obj) {
        if (obj == null) {
            return null;
        }
        OutputConfigurationCompatApi24Impl wrappedImpl;
        if (Build.VERSION.SDK_INT >= 28) {
            wrappedImpl = OutputConfigurationCompatApi28Impl.wrap((OutputConfiguration) obj);
        } else if (Build.VERSION.SDK_INT >= 26) {
            wrappedImpl = OutputConfigurationCompatApi26Impl.wrap((OutputConfiguration) obj);
        } else if (Build.VERSION.SDK_INT >= 24) {
            wrappedImpl = OutputConfigurationCompatApi24Impl.wrap((OutputConfiguration) obj);
        } else {
            wrappedImpl = null;
        }
        if (wrappedImpl == null) {
            return null;
        }
        return new OutputConfigurationCompat(wrappedImpl);
    }

    public final String getPhysicalCameraId() {
        return this.impl.getPhysicalCameraId();
    }

    public final void setPhysicalCameraId(String str) {
        this.impl.setPhysicalCameraId(str);
    }

    public final Surface getSurface() {
        return this.impl.getSurface();
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and any object that is not an OutputConfigurationCompat are unequal.
        if (!(obj instanceof OutputConfigurationCompat)) {
            return false;
        }
        return this.impl.equals(((OutputConfigurationCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    /**
     * Returns the impl's underlying configuration typed as Object.
     */
    public final Object getConfiguration() {
        return this.impl.getConfiguration();
    }

    interface OutputConfigurationImpl {
        Object getConfiguration();

        String getPhysicalCameraId();

        Surface getSurface();

        void setPhysicalCameraId(String str);
    }
}
