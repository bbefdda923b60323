package o

import coil.EventListener
import coil.size.Size

/** Decides whether an image of a given size may be decoded into a hardware bitmap. */
abstract class HardwareBitmapPolicy(@Suppress("UNUSED_PARAMETER") marker: Byte) {
    abstract fun allowHardware(size: Size, listener: EventListener?): Boolean
}
