package o

import android.graphics.Bitmap
import android.os.Build

/** The bitmap config that image requests use unless they set one: hardware bitmaps where the platform has them. */
internal val DefaultBitmapConfig: Bitmap.Config =
    if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888
