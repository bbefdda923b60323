package o;

import androidx.camera.core.impl.MutableConfig;

/** A builder of a camera config of type T, written through the MutableConfig that it holds. */
public interface ConfigBuilder<T> {
    MutableConfig getMutableConfig();
}
