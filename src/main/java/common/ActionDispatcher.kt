package common

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Hands a function action (`{method, params}`) that a server script returned to the activity, whose
 * function receiver builds and runs it on the shown screen.
 */
object ActionDispatcher {
    @JvmStatic
    fun dispatch(action: Map<String?, Any>) {
        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
        intent.putExtra("target_object", HashMap(action))
        LocalBroadcastManager.getInstance(AppContext.context).sendBroadcast(intent)
    }
}
