package o

internal class EventForwarder(private val eventRow: RowStore<EventSource>) : Function1<EventSource?, Unit> {
    override fun invoke(event: EventSource?) {
        // A null event is stored as is rather than skipped.
        AnimateValueHelper.storeEvent(eventRow, event)
    }
}
