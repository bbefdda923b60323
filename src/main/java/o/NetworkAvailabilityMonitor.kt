/*
 * Tracks whether any network offers internet access and pushes each change to a listener.
 * Construction registers a callback for internet-capable networks, and each gain or loss
 * recomputes the overall state across all networks before reporting it. isOnline polls the same
 * state on demand. shutdown unregisters the callback, after which changes are no longer pushed.
 */
package o

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkAvailabilityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserver.Listener
) : NetworkObserver {
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateAvailability(this@NetworkAvailabilityMonitor, network, true)
        }

        // The lost network counts as unavailable even if the system still lists it with internet
        // capability at this moment.
        override fun onLost(network: Network) {
            updateAvailability(this@NetworkAvailabilityMonitor, network, false)
        }
    }

    init {
        // Registration happens in init, so the callback can fire as soon as the object exists.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    // True if at least one network has internet capability.
    override fun isOnline(): Boolean = connectivityManager.getAllNetworks()
        .any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        @JvmStatic
        fun updateAvailability(selection: NetworkAvailabilityMonitor, network: Network, isAvailable: Boolean) {
            // The changed network counts as given; every other network is checked for internet capability.
            val availableNetworks = selection.connectivityManager.getAllNetworks()
                .any { net ->
                    if (net == network) isAvailable
                    else selection.connectivityManager.getNetworkCapabilities(net)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }

            // The result is reported on every event, even when unchanged; for example, losing one
            // of two internet networks still reports true.
            selection.listener.onConnectivityChange(availableNetworks)
        }
    }
}
