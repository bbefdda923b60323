package common

import android.graphics.Bitmap
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

/** The step that shows an in-app banner once its icon has loaded (InAppImageListener runs it). */
object ImageLoadTask {
    /** Makes the step that shows the banner with the icon (null when it failed to load) in the style. */
    fun interface Loader {
        fun create(bitmap: Bitmap?, style: InAppNotificationStyle): Runnable
    }
}
