/*
 * Turns each incoming signal map into an Interaction and publishes it, plus its viewer
 * participants, to the view model. On reconnect it launches an InteractionRefreshTask with 5000 ms
 * passed to it.
 */
package o

import app.SignalWebSocket
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch

/**
 * Interaction signals contain the current interaction and its viewers.
 */
class InteractionSignalListener(private val viewModel: VirtualSessionViewModel, user: String, key: String) :
    SignalWebSocket.SignalListener(user, key) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        try {
            val interaction =
                ObjectMapperFactory.getObjectMapper().convertValue(signal, InteractionTypeRef())
            viewModel.interactionContext.postValue(interaction)
            // A missing viewers block or a null participant list posts an empty list, which clears
            // stale viewers.
            viewModel.viewers.postValue(interaction.viewers?.participants ?: emptyList())
        } catch (e: Exception) {
            VirtualSessionViewModel.reportError(e)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.scope.launch { InteractionRefreshTask(5000L, viewModel).run() }
    }
}
