package o

/** Reads the device's step counts (VersionUtil over Google Fit); a read answers its listener. */
interface StepCounter {

    /** Gets the total of a step read, or the reason it failed. */
    interface ValueListener {
        fun onValueReady(result: Int)

        fun onValueError(errorMessage: String?)
    }
}
