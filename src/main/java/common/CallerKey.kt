package common

/** A caller named by its class name. */
data class CallerKey(override val callerName: String) : CallerMarker
