package o

/**
 * Watches the device's network. Implementations answer either [isConnected] or [isOnline] (each
 * defaults to the other) and stop watching in [shutdown].
 */
interface NetworkObserver {
    val isConnected: Boolean
        get() = isOnline()

    fun isOnline(): Boolean = isConnected

    fun shutdown()

    /**
     * Told of each change; a listener implements one of the two calls, the other forwards to it.
     */
    interface Listener {
        fun onChanged(isConnected: Boolean): Unit = onConnectivityChange(isConnected)

        fun onConnectivityChange(isOnline: Boolean): Unit = onChanged(isOnline)
    }
}
