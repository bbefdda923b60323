package o

/** What the virtual-session screen hears from its session: toolbar shown or hidden, a refresh, the end. */
interface VirtualSessionListener {
    fun onToolbarVisibilityChanged(isVisible: Boolean)

    fun onRefresh()

    fun onSessionClosed()
}
