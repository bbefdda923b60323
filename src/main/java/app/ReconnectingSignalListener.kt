package app

/**
 * Signal listener that forwards every received signal to the [VirtualSessionUseCaseImpl]
 * and asks it to refresh its data when the connection is restored.
 */
class ReconnectingSignalListener(
    private val useCase: VirtualSessionUseCaseImpl,
    signalDescription: String,
    messageId: String
) : SignalWebSocket.SignalListener(signalDescription, messageId) {

    override fun onSignalReceived(message: Map<String, Any>) {
        super.onSignalReceived(message)
        // Every message is forwarded unfiltered after the base handler runs; the use case decides
        // what to do with it.
        useCase.handleSignal(message)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        // re-fetch data after reconnecting to keep the UI up to date.
        useCase.refreshAfterDelay(5000L)
    }
}
