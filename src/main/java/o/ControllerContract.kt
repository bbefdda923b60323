/*
 * Declares a controller contract made of three parts. One is a handler for play, pause,
 * lock-field, text and result actions. Another is a suspending mutate that runs a block in a
 * ScrollScope at a given MutatePriority. The last is a listener for named events that carry an id
 * and a gain string.
 */
package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import com.prirero.android.lock.data.LockFieldType

interface ControllerContract {

    interface ActionHandler {

        fun onPlay()

        fun onPause()

        fun onLockFieldChanged(fieldType: LockFieldType, value: String)

        fun onViewModelStore()

        fun onText(value: String)

        fun onResultReceived()
    }

    suspend fun mutate(priority: MutatePriority, block: suspend ScrollScope.() -> Unit)

    interface Listener {

        fun onEvent(id: String, eventName: String, gain: String)
    }
}
