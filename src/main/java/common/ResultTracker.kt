package common

/** Remembers that an activity result (OK or cancelled) has come back to the launcher. */
class ResultTracker private constructor() {
    @Volatile
    var resultReceived: Boolean = false

    companion object {
        private val instance = ResultTracker()

        @JvmStatic
        fun getInstance(): ResultTracker = instance
    }
}
