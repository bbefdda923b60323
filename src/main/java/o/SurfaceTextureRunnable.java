/*
 * Groups surface and theme helpers. The Runnable forwards its stored Surface and SurfaceTexture to
 * Camera2CameraImpl.write. getSurfaceList turns the surfaces' read futures into one pending list
 * bounded by a timeout. acquireAll takes surfaces in order and undoes partial progress on failure.
 * The two theme helpers look up attributes through the context theme.
 */
package o;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.TypedValue;
import android.view.Surface;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SurfaceTextureRunnable implements Runnable {
    public Surface value;
    public SurfaceTexture valueOf;

    public static PendingResult<List<Surface>> getSurfaceList(Collection<DeferrableSurface> surfaces, long timeout,
            Executor executor, ScheduledExecutorService scheduler) {
        List list = new ArrayList<>();
        for (DeferrableSurface surface : surfaces) {
            // Each read future is wrapped in collection order, so the resolved list lines up with
            // the input surfaces.
            list.add(FutureUtils.wrap(surface.read()));
        }
        // The resolver gets the wrapped futures, the scheduler for the timeout, the executor and
        // the timeout length.
        return CallbackToFutureAdapter.AudioAttributesCompatParcelizer(new SurfaceLists.ListResolver(list,
                scheduler, executor, timeout, false));
    }

    // On a closed surface, the surfaces already taken before it are given back and the exception is rethrown.
    public static void acquireAll(List<DeferrableSurface> surfaces) throws DeferrableSurface.SurfaceClosedException {
        // An empty list returns at once with nothing acquired.
        if (!surfaces.isEmpty()) {
            int i = 0;
            try {
                do {
                    surfaces.get(i).AudioAttributesImplApi26Parcelizer();
                    // i advances only after the call returns, so on an exception it still points
                    // at the surface that failed.
                    i++;
                } while (i < surfaces.size());
                return;
            } catch (DeferrableSurface.SurfaceClosedException e) {
                // The failing surface was never taken, so release starts one before it; failing at
                // index 2 releases 1, then 0.
                i--;
                for (; i >= 0; i--) {
                    surfaces.get(i).write();
                }
                throw e;
            }
        }
    }

    public SurfaceTextureRunnable(Surface surface, SurfaceTexture surfaceTexture) {
        this.value = surface;
        this.valueOf = surfaceTexture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Camera2CameraImpl.write(this.value, this.valueOf);
    }

    public SurfaceTextureRunnable() {
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed to the final value; an unknown attribute
        // nulls value and the default is kept.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            value = null;
        }
        // 18 is TypedValue.TYPE_INT_BOOLEAN
        if (value != null && value.type == 18) {
            // Any nonzero data counts as true, so 1 or -1 gives true and 0 gives false; other
            // types keep the default.
            if (value.data != 0) {
                defaultValue = true;
            } else {
                defaultValue = false;
            }
        }
        return defaultValue;
    }

    public static int resolveOrThrow(Context context, int attr, String componentName) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            value = null;
        }
        if (value == null) {
            // The message names the component and the attribute's resource name.
            Object[] args = {componentName, context.getResources().getResourceName(attr)};
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    args));
        }
        // The raw data int is returned whatever the resolved type is.
        return value.data;
    }
}
