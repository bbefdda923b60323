/*
 * Tracks network connectivity: isConnected reads the active network state on each access, while a
 * receiver registered at construction pushes changes to the listener until shutdown unregisters
 * it.
 */
package o

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION

internal class ConnectivityMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    listener: NetworkObserver.Listener
) : NetworkObserver {

    override val isConnected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    private val observer = ConnectivityReceiver(listener, this)

    init {
        context.registerReceiver(observer, IntentFilter(CONNECTIVITY_ACTION))
    }

    override fun shutdown() {
        // Call once per instance; Android throws if a receiver is unregistered twice.
        context.unregisterReceiver(observer)
    }
}
