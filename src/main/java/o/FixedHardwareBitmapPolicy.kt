package o

import coil.EventListener
import coil.size.Size

/**
 * A [HardwareBitmapPolicy] that gives the same answer for every size.
 */
private class FixedHardwareBitmapPolicy(private val allowHardware: Boolean) :
    HardwareBitmapPolicy(0.toByte()) {

    /**
     * Size and listener are ignored; the answer is fixed at construction.
     */
    override fun allowHardware(size: Size, listener: EventListener?): Boolean =
        allowHardware
}
