package o

/** The camera's side of the scanner: whether it is still starting (the overlay shows a progress). */
data class ScanState(val loading: Boolean)
