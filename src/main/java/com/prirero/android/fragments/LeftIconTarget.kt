/*
 * Receives the loaded left swipe icon, applies the tint, and stores it as the callback's leftIcon
 * for onChildDraw to draw.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import o.ImageLoader

class LeftIconTarget(
        private val tint: Int,
        private val callback: BlocksListNavSwipeCallback
) : ImageLoader.DrawableTarget() {
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)

        resource?.setTint(tint)
        callback.leftIcon = resource
    }
}
