/*
 * Keeps one OpenTok session's token, API key and id, and exposes the repository's items flow as
 * LiveData alongside its events, a session download result and a single-event holder.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.SingleEventLiveData
import com.opentok.android.Session

class SessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val repository: SessionRepository = RepositoryProvider.getSessionRepository()
) : ViewModel() {

    val session = DownloadResult<Session?>()

    val items = repository.itemsFlow.asLiveData()
    val events = repository.events
    val stateHolder = SingleEventLiveData<Void?>()

    class Factory(private val token: String, private val apiKey: String, private val sessionId: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass, so every request yields a SessionViewModel with the default
            // repository.
            return SessionViewModel(token, apiKey, sessionId) as T
        }
    }
}
