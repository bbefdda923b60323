/*
 * Declares one source from which a CameraX Config is obtained.
 */
package app;
import androidx.camera.core.impl.Config;

public interface ConfigProvider {
   Config getConfig();
}
