/*
 * Reacts to each connectivity broadcast by reading the active network and calling the listener. No
 * active network gives onUnavailable. A connected network first reports the addresses, then
 * onConnected. Any other state gives onDisconnected.
 */
package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import java.net.NetworkInterface

/** Tells its listener, on each connectivity change, whether the device is online and under which addresses. */
class ConnectivityReceiver(private val listener: Listener) : BroadcastReceiver() {

    /**
     * Only onConnected and onDisconnected must be implemented; by default address changes are
     * ignored and unavailability counts as a disconnection.
     */
    interface Listener {
        fun onIpAddressChanged(ips: String) {}

        fun onConnected()

        fun onDisconnected()

        fun onUnavailable() = onDisconnected()
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        when {
            info == null -> listener.onUnavailable()
            info.isConnected -> {
                listener.onIpAddressChanged(addresses())
                listener.onConnected()
            }
            else -> listener.onDisconnected()
        }
    }

    private fun addresses(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .filter { !it.isLoopbackAddress }
            .joinToString(",") { it.hostAddress ?: "" }
    } catch (e: Exception) {
        ""
    }
}
