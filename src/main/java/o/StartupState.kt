package o

/** Whether the launcher's startup task has run in this process; onStart queues it until then. */
class StartupState private constructor() {
    @Volatile
    var handled: Boolean = false

    companion object {
        private val instance = StartupState()

        @JvmStatic
        fun getInstance(): StartupState = instance
    }
}
