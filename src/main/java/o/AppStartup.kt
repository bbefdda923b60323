package o

/** What starts once an event is loaded: the open-event state's observers (the app's session and signals) re-run. */
class AppStartup private constructor() {

    fun onEventLoaded() {
        DependencyContainer.eventRepository.state.postValue(true)
    }

    companion object {
        @JvmField
        val instance = AppStartup()
    }
}
