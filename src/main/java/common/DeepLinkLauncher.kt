package common

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.PrireRoApplication

/**
 * Runs deep links of the app's own schemes (`prirero://runscript?{…}` and the like): each goes, in
 * its order, to the activity's function receiver as the target of an execute broadcast.
 */
object DeepLinkLauncher {
    @JvmStatic
    fun launch(deepLinks: List<String>?) {
        val broadcasts = LocalBroadcastManager.getInstance(PrireRoApplication.instance)
        for (deepLink in deepLinks.orEmpty()) {
            broadcasts.sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", deepLink))
        }
    }
}
