package o

import android.os.Build

/** Whether the platform's ImageDecoder (API 28) can decode images; older ones use MediaStore. */
object ImageDecoderSupport {
    @JvmStatic
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
