package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Performs a row's action map: PrireRoActivity's function receiver runs it on the shown screen.
 */
object RowActionMapper {

    @JvmStatic
    fun performAction(action: HashMap<String, Any?>) {
        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target_object", action)
        LocalBroadcastManager.getInstance(AppContextHolder.context()).sendBroadcast(intent)
    }
}
