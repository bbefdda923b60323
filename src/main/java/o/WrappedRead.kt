package o

/**
 * Runs [read] and adds the selection of the returned record to the stored set.
 */
internal class WrappedRead(
    private val read: (SelectionScope) -> SelectionRecord,
) : (SelectionScope) -> SelectionRecord {
    /**
     * The record is returned unchanged, and its selection is stored under the lock after read
     * finishes.
     */
    override fun invoke(p1: SelectionScope): SelectionRecord {
        return read(p1).also {
            synchronized(lock) {
                store(pendingReader().withId(it.selection))
            }
        }
    }
}
