package shared

/** Whether the spot-man menu has been loaded in this run of the app (it is then not preloaded again). */
object SpotManMenuState {
    @Volatile
    var loaded: Boolean = false

    @JvmStatic
    fun isLoaded(): Boolean = loaded
}
