package o

/** Holds the app's monitoring monitor, if one is set; callers check which events it accepts. */
object MonitorRegistry {
    @Volatile
    var monitor: Any? = null

    @JvmStatic
    fun get(): Any? = monitor
}
