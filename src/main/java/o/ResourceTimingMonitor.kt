package o

/** A monitor that takes the HTTP timings TimingEventListener measures, keyed by request. */
interface ResourceTimingMonitor {
    fun onResourceTimingStarted(key: String)

    fun addResourceTiming(key: String, timing: ResourceTiming)
}
