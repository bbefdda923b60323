package o

// Moved out of o/QnaViewModel.kt: a copy of datatransport's Uploader lambda that stores
// the next call time; it reads Uploader's private eventStore and clock, so it stays out (listed).
class DelayedUpdate(private val entry: Timeline.Entry, private val item: TimedItem, private val l: Long) : TaskRunner.Task {
    override fun run(): Any? {
        entry.scheduler.schedule(item, entry.clock.now() + l)
        return null
    }
}
