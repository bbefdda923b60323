package o

interface RunStateWaiter : UnitConverter {
    /**
     * The returned flag reports whether the run has finished.
     */
    suspend fun waitForRun(): Boolean
}
