/*
 * Holds one EGL surface for an EglCore and routes making it current, creating it from a window
 * object, swapping its buffers and releasing it through that core. createWindowSurface must run
 * before the surface is usable, and may run again only after release resets the field to
 * EGL_NO_SURFACE. Before freeing the surface, release gets a cached Object array through
 * reflection, reloading it when its stored timestamp is unset or too old, and compares two int
 * values from it.
 */
package com.opentok.android.grafika.gles;

import android.graphics.Color;
import android.media.AudioTrack;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.opentok.android.OtLog;

import java.util.ArrayList;
import java.util.List;

import o.BatchFileOrchestrator$deleteObsoleteFiles$1;
import o.IntArrayHolder;
import o.MkdirsSafeConfig;

/**
 * Common base class for EGL surfaces.
 */
public class EglSurfaceBase {
    protected EglCore eglCore;

    /**
     * EGL_NO_SURFACE marks that no surface exists; createWindowSurface checks it and release
     * restores it.
     */
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    /**
     * Tags debug output from swapBuffers2 with this instance.
     */
    private final OtLog.LogToken logToken = new OtLog.LogToken(this);

    protected EglSurfaceBase(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public void makeCurrent() {
        eglCore.makeCurrent(this.eglSurface);
    }

    /**
     * Only one surface can exist per object at a time, so a second call with no release in between
     * throws.
     */
    public void createWindowSurface(Object surface) {
        if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        this.eglSurface = eglCore.createWindowSurface(surface);
    }

    public void release() {
        try {
            Object[] state;
            loaded: {
                stale: {
                    // Reuse the cached state unless it is unset or older than 1870 ms.
                    try {
                        // The timestamp is a static long field read by reflection on the class
                        // returned by write; -1 means nothing has been cached yet.
                        long timestamp = ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(Color.alpha(0) + 37,
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                ExpandableListView.getPackedPositionChild(0L) + 143)).getField("IconCompatParcelizer")
                                .getLong(null);
                        if (timestamp == -1L) {
                            break stale;
                        }
                        // With a timestamp of 1000 and a clock of 3000, 1000 + 1870 = 2870 is
                        // earlier, so the array is reloaded.
                        if (timestamp + 1870L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break stale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The cache is fresh, so the stored array is reused and the reload below is
                    // skipped.
                    state = (Object[]) ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(36
                            - TextUtils.lastIndexOf("", '0'), (char) TextUtils.indexOf("", ""),
                            142 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getField("AudioAttributesImplApi26Parcelizer").get(null);
                    break loaded;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] readArgs = {identityHashCode};
                    float maxVolume = AudioTrack.getMaxVolume();
                    // Reloads by calling the static read(int) method with this object's identity
                    // hash code.
                    state = (Object[]) ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37,
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 141)).getMethod("read", int.class)
                            .invoke(null, readArgs);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by read, so the cause is rethrown to
                    // expose the original throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new array is stored as the cache first, then the current elapsedRealtime
                // becomes its timestamp, so calls within the window reuse it.
                int edgeSlopOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 37;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(edgeSlopOffset,
                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), Color.red(0) + 142))
                        .getField("AudioAttributesImplApi26Parcelizer").set(null, state);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long nowBoxed = now;
                int resolvedOffset = 37 - View.resolveSize(0, 0);
                char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Class) BatchFileOrchestrator$deleteObsoleteFiles$1.write(resolvedOffset, key,
                        143 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                        .getField("IconCompatParcelizer").set(null, nowBoxed);
            }
            // state[0] and state[1] hold int arrays whose first elements are compared; state[2]
            // holds a String.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List<String> names = new ArrayList<>();
                names.add((String) state[2]);
                new IntArrayHolder(actual, expected, MkdirsSafeConfig.DEFAULT, names);
                // Evaluating the text argument unboxes a null Integer, so a NullPointerException
                // is thrown here and the surface below is not released.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Resetting the field lets createWindowSurface run again on this object.
            eglCore.releaseSurface(eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        } catch (Throwable thrown) {
            // Every failure, including a cause rethrown from read, leaves the method unwrapped
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Swaps the buffers of this surface.
     *
     * @return {@code false} on failure
     */
    public boolean swapBuffers2() {
        // The core's result is passed through unchanged; only a failure is logged.
        boolean result = eglCore.swapBuffers(eglSurface);
        if (!result) {
            logToken.d("WARNING: swapBuffers() failed");
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
