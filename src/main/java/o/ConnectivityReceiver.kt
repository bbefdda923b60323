/*
 * Receives connectivity-change broadcasts and re-reads the monitor's current state for the
 * listener, rather than parsing the intent.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager.CONNECTIVITY_ACTION

class ConnectivityReceiver internal constructor(
    private val callback: NetworkObserver.Listener,
    private val monitor: ConnectivityMonitor
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Null intents and other actions are ignored.
        if (intent?.action == CONNECTIVITY_ACTION) {
            callback.onChanged(monitor.isConnected)
        }
    }
}
