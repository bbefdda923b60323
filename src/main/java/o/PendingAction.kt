package o

/** A step that runs later and may give a result. */
fun interface PendingAction {
    fun run(): Any?
}
