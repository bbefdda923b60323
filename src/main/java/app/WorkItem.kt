package app

/**
 * A piece of work kept in its [registry] while active or pending; once done it leaves both, finishes
 * and has its [callback] dispatch the listener (app.CompletionRunnable).
 */
interface WorkItem {
    val registry: Registry
    val callback: Callback

    fun finish(listener: CompletionListener)

    class Registry {
        val lock = Any()
        val activeItems = mutableSetOf<WorkItem>()
        val pendingItems = mutableSetOf<WorkItem>()
    }

    fun interface Callback {
        fun dispatch(listener: CompletionListener)
    }
}

/** Told when a [WorkItem] completes. */
interface CompletionListener
