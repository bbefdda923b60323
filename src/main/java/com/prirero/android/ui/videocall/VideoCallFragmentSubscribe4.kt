package com.prirero.android.ui.videocall

import common.VideoCallEvents
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallFragmentSubscribe4(
    private val fragment: VideoCallFragment
) : FlowCollector<VideoCallEvents.Event> {
    override suspend fun emit(value: VideoCallEvents.Event) {
        when (value) {
            VideoCallEvents.UnmuteRequested -> {
                fragment.showUnmuteDialog()
            }
            VideoCallEvents.KickedOut -> {
                fragment.showKickedOut()
            }
            VideoCallEvents.Muted -> {
                fragment.showMuted()
            }
            else -> {}
        }
    }
}
