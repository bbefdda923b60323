/*
 * Receives the loaded right swipe icon, applies the tint, and stores it as the callback's
 * rightIcon for onChildDraw to draw.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import o.ImageLoader

class RightIconTarget(
        private val tint: Int,
        private val callback: BlocksListNavSwipeCallback
) : ImageLoader.DrawableTarget() {
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)

        resource?.setTint(tint)
        callback.rightIcon = resource
    }
}
