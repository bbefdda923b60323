/*
 * Forwards each incoming event, including null, to AnimateValueHelper.storeEvent along with the
 * shared eventRow state.
 */
package o

import androidx.compose.runtime.MutableState

internal class EventForwarder(private val eventRow: MutableState<EventSource>) : Function1<EventSource?, Unit> {
    override fun invoke(event: EventSource?) {
        AnimateValueHelper.storeEvent(eventRow, event)
    }
}
