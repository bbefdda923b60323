package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import o.EventSession

/** The session token that the JS bridge hands to an event's pages: the open event's auth key. */
object AppSession {
    @JvmStatic
    fun getToken(): LiveData<String> = MutableLiveData(EventSession.current().currentEvent?.authKey ?: "")
}
