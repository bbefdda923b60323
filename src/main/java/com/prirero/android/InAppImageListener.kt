/*
 * Turns the end of an image load into one run of the loader's task for the given notification
 * style: a completed load passes its drawable converted to a bitmap, and a failed load passes
 * null. Anything thrown while building or running the task is logged, not rethrown.
 */
package com.prirero.android

import android.graphics.drawable.Drawable
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import o.BitmapUtils
import common.ImageLoadTask
import common.ImageLoaderListeners
import common.Logger

/**
 * Passes the loaded image, or null when loading failed, on together with the in-app notification style
 */
internal class InAppImageListener(private val loader: ImageLoadTask.Loader,
                         private val style: InAppNotificationStyle) : ImageLoaderListeners.SimpleListener() {

    override fun onLoadingFailed(e: Exception?) {
        super.onLoadingFailed(e)
        try {
            // A failed load still runs the task, only with no image.
            loader.create(null, style).run()
        } catch (err: Exception) {
            Logger.logError(err)
        }
    }

    override fun onLoadingComplete(drawable: Drawable?) {
        super.onLoadingComplete(drawable)
        try {
            loader.create(BitmapUtils.drawableToBitmap(drawable), style).run()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

}
