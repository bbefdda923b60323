/*
 * Answers whether the device's active network reports internet capability.
 */
package common

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import o.AppContextProvider

/** Whether the device has a network with internet access now. */
object NetworkState {

    @JvmStatic
    fun isOnline(): Boolean {
        // A missing connectivity service or capability set answers false rather than throwing.
        val manager = AppContextProvider.get().getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // INTERNET means the network is meant to reach the internet, not that access was
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
