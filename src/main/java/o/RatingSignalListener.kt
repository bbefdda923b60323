/*
 * Requests a rating refresh for every received signal, whatever it contains. After a reconnect, it
 * launches ModerationRefreshTask with up to 5000 ms of jitter, which reloads the session.
 */
package o

import app.SignalWebSocket
import kotlinx.coroutines.launch

class RatingSignalListener(private val viewModel: VirtualSessionViewModel, user: String, key: String) :
    SignalWebSocket.SignalListener(user, key) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        viewModel.ratingRefresh()
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.scope.launch { ModerationRefreshTask(5000L, viewModel).run() }
    }
}
