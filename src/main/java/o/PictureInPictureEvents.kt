package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PictureInPictureEvents {
    /**
     * No replay: late subscribers miss earlier events. With one buffer slot, tryEmit fails and
     * drops an event when a subscriber has not taken the previous one.
     */
    private val mutableEvents = MutableSharedFlow<PictureInPictureActivities>(replay = 0, extraBufferCapacity = 1)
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
