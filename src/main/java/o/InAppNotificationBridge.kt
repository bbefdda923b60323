/*
 * Describes an in-app notification's size, payload and priority; the Callbacks methods return
 * Callbacks so calls can be chained, and onDone returns nothing, so it closes a chain.
 */
package o

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface InAppNotificationBridge {
    val width: Int
    val height: Int
    val payload: Any
    val priority: Int

    interface Callbacks {
        fun onScriptInfo(info: AppScriptInfo): Callbacks
        fun onLong(value: Long): Callbacks
        fun onBitmap(bitmap: Bitmap, style: InAppNotificationStyle): Callbacks
        fun onDone()
    }
}
