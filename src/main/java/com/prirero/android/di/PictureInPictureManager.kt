package com.prirero.android.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import o.ActivityEventRefresh
import o.FilteringCollector
import o.PictureInPictureEvents
import o.PictureInPictureObserver
import o.VideoCallFlow

/**
 * Closes the activities that run in picture-in-picture, by kind, so that a screen can close those of
 * a kind before it opens another (a new video call closes the one in its small window). Closing a
 * kind emits it on [PictureInPictureEvents]; each registered activity watches its kind while it lives.
 */
class PictureInPictureManager {

    private val events = PictureInPictureEvents()

    fun register(kind: PictureInPictureActivities, activity: ComponentActivity) {
        val observer = object : PictureInPictureObserver {
            override fun onVideoCall() = activity.finish()
        }
        activity.lifecycleScope.launch {
            when (kind) {
                PictureInPictureActivities.VideoCall ->
                    VideoCallFlow(events.events).collect { ActivityEventRefresh(observer, it) }
                PictureInPictureActivities.VirtualSession ->
                    events.events.collect(FilteringCollector(FlowCollector { activity.finish() }))
            }
        }
    }

    /** Finishes every activity of this kind that is still open. */
    fun closeActivities(kind: PictureInPictureActivities) = events.emit(kind)
}
