package o

object ProviderHolder {

    private val eventSourceProvider: Provider<EventSource?> = Provider(
        provider = EmptyProvider,
    )

    /**
     * Always returns the same instance, whose default provider yields null.
     */
    fun provider(): Provider<EventSource?> {
        return eventSourceProvider
    }
}
