package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PictureInPictureEvents {
    /**
     * No replay: late subscribers miss earlier events. The buffer is unbounded, so tryEmit
     * keeps events that a subscriber has not taken yet.
     */
    private val mutableEvents = MutableSharedFlow<PictureInPictureActivities>(replay = 0, extraBufferCapacity = Channel.UNLIMITED)
    val events: SharedFlow<PictureInPictureActivities> = mutableEvents.asSharedFlow()

    fun emitAll() {
        // Emits every value in declaration order.
        emitEach(PictureInPictureActivities.values())
    }

    fun emit(vararg events: PictureInPictureActivities) {
        emitEach(events)
    }

    fun emitEach(events: Array<out PictureInPictureActivities>) {
        events.forEach { mutableEvents.tryEmit(it) }
    }
}
