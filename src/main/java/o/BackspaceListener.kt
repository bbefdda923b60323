package o

/** Told by [BackspaceEditText] of each backspace key press. */
fun interface BackspaceListener {
    fun onBackspace()
}
