/*
 * Holds a state obtained from ParcelHelper.obtain(null, null) and declares factory and handle
 * interfaces.
 */
package o

class HoverInspectorInfo {
    val state = ParcelHelper.obtain(null, null)

    interface Factory {
        fun create(zoomScale: Int, duration: Long): Handle
    }

    interface Handle {
        fun release()
    }
}
