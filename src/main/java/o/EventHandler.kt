/*
 * Declares a suspending contract for reacting to an event and awaiting a yes/no confirmation.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

interface EventHandler {
    suspend fun onEvent(event: PrireRoEvent, action: () -> Unit)
    suspend fun awaitConfirmation(): Boolean
}
