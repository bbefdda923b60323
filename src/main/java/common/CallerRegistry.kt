package common

/** The callers that have asked for legal requirements and documents in this run. */
class CallerRegistry private constructor() {
    private val callers = LinkedHashSet<CallerMarker>()

    @Synchronized
    fun register(marker: CallerMarker) {
        callers.add(marker)
    }

    companion object {
        private val registry = CallerRegistry()

        /** Set, registering stops. */
        @Volatile
        @JvmStatic
        var disabled = false

        @JvmStatic
        fun instance(): CallerRegistry = registry

        /** A caller is kept when it gives a name. */
        @JvmStatic
        fun isTracked(marker: CallerMarker): Boolean = marker.callerName.isNotBlank()

        @JvmStatic
        fun isDisabled(): Boolean = disabled
    }
}
