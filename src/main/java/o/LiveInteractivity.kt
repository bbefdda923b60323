package o

/** The switch for live app scripts sent by push (run now when their event is active, else later). */
object LiveInteractivity {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
