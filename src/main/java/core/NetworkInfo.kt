package core

import java.net.NetworkInterface

/** The device's network identity that the JS bridge reports. */
object NetworkInfo {
    /** The Wi-Fi interface's hardware address as "aa:bb:..", or null when the device shows none. */
    @JvmStatic
    fun getMacAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
