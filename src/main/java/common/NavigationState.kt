package common

/** How the current event was last opened: from a notification (a live interactivity or script one) or not. */
object NavigationState {
    @Volatile
    var openedFromNotification: Boolean = false
        private set

    @JvmStatic
    fun setOpenedFromNotification(openedFromNotification: Boolean) {
        this.openedFromNotification = openedFromNotification
    }
}
