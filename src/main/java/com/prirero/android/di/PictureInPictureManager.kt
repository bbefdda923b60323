package com.prirero.android.di

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activities that run in picture-in-picture, by kind, so that a screen can close those of
 * a kind before it opens another (a new video call closes the one in its small window).
 */
class PictureInPictureManager {

    private val activities = HashMap<PictureInPictureActivities, MutableList<WeakReference<Activity>>>()

    fun register(kind: PictureInPictureActivities, activity: Activity) {
        activities.getOrPut(kind) { ArrayList() }.add(WeakReference(activity))
    }

    /** Finishes every activity of this kind that is still open. */
    fun closeActivities(kind: PictureInPictureActivities) {
        activities.remove(kind)?.forEach { it.get()?.takeUnless(Activity::isFinishing)?.finish() }
    }
}
