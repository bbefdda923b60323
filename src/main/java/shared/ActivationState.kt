package shared

/** Whether an event's activation has come through to its home screen in this run of the app. */
object ActivationState {
    @Volatile
    var complete: Boolean = false
        private set

    @JvmStatic
    fun markComplete() {
        complete = true
    }

    /** A new activation begins: it has not come through yet. */
    @JvmStatic
    fun reset() {
        complete = false
    }
}
