package core

/** A task that the event list runs later. */
fun interface PendingTask {
    fun run()

    companion object {
        @JvmStatic
        fun execute(task: PendingTask) = task.run()
    }
}
