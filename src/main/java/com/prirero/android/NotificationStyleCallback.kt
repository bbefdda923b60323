package com.prirero.android

import android.graphics.drawable.Drawable
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import o.ImageLoader
import o.NotificationViewHolder

/** Shows an in-app notification once its icon has loaded, or without the icon when it fails. */
class NotificationStyleCallback(
    private val holder: NotificationViewHolder,
    private val style: InAppNotificationStyle
) : ImageLoader.Listener() {

    override fun onLoadingComplete(drawable: Drawable?) {
        holder.show(drawable, style)
    }

    override fun onLoadingFailed(exception: Exception?) {
        holder.show(null, style)
    }
}
