package common

import androidx.lifecycle.MutableLiveData
import o.ApiClient

/**
 * The open event as the app's lifecycle code sees it: whether one is open (the event node's
 * client holds it), and a state that its observers re-read each time the app comes to the front.
 */
class EventRepository(private val client: ApiClient) {
    val state: MutableLiveData<Boolean?> = MutableLiveData()

    fun hasEvent(): Boolean = client.hasEvent()
}
