package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Hands the app's own intents (in-app notices, function calls) to the screens as local broadcasts. */
class IntentDispatcher private constructor() {

    fun dispatch(intent: Intent) {
        LocalBroadcastManager.getInstance(AppContextHolder.context()).sendBroadcast(intent)
    }

    companion object {
        private val instance = IntentDispatcher()

        @JvmStatic
        fun getInstance(): IntentDispatcher = instance
    }
}
