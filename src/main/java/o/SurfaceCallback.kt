/*
 * Callback contract for visibility changes and format requests, plus a Runnable that releases a
 * Surface.
 */
package o

import android.view.Surface

interface SurfaceCallback {

    fun onVisibilityChanged(visible: Boolean)

    fun onFormatRequested(format: Int): Boolean

    class SurfaceReleaser(val surface: Surface) : Runnable {
        override fun run() {
            surface.release()
        }
    }
}
