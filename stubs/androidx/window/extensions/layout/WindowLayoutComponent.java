/*
 * Stand-in for the window extensions (androidx.window.extensions), which a device maker ships in
 * the phone's system image and no registry serves. A device's part, not rebuilt: only the two
 * members that o/WindowLayoutListenerRegistry calls. No device here provides one.
 */
package androidx.window.extensions.layout;

import android.app.Activity;
import java.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
