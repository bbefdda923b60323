package common

/** Marks who asked for a request, for [CallerRegistry]. */
interface CallerMarker {
    val callerName: String
}
