/*
 * Ignores the payload: every moderation signal posts true to ratingLiveData and then refreshes the
 * view model.
 */
package o

import app.SignalWebSocket

class ModerationSignalListener(private val viewModel: VirtualSessionViewModel, user: String, key: String) :
    SignalWebSocket.SignalListener(user, key) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        viewModel.ratingLiveData.postValue(true)
        viewModel.refresh()
    }
}
