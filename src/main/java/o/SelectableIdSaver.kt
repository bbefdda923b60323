/*
 * Rejects direct reads, writes and snapshot(), and instead builds new selections through
 * openSelection. Both factory methods take the next id from the shared nextId counter under lock.
 */
package o

import kotlin.synchronized

internal class SelectableIdSaver(
    index: Int,
    scope: SelectionScope,
) : SelectableId(
    index,
    scope,
    null,
    // Combines the pending write observers into a single callback, if there are any.
    synchronized(lock) {
        /**
         * The copy is detached from later changes to pending; a single observer is used as is,
         * several are wrapped, and none gives null.
         */
        pending.takeIf { it.isNotEmpty() }?.toMutableList()?.let { list ->
            list.singleOrNull() ?: SelectionListWriter(list)
        }
    }
) {
    override fun onRead(value: SelectionRecord) {
        unsupported()
    }

    override fun onWrite(value: SelectionRecord) {
        unsupported()
    }

    override fun writeSelection(read: ((Any) -> Unit)?): SelectionRecord = openSelection {
        val id = synchronized(lock) {
            // Post-increment: if nextId is 5, this returns 5 and leaves 6, so ids stay unique
            // under lock.
            nextId.also { nextId += 1 }
        }

        ReadOnlySelection(id, it, read)
    }

    override fun selectableId(
        read: ((Any) -> Unit)?,
        write: ((Any) -> Unit)?
    ): SelectableId = openSelection {
        val id = synchronized(lock) {
            nextId.also { nextId += 1 }
        }

        SelectableId(id, it, read, write)
    }

    override fun release() {
        flush()
    }

    override fun snapshot(): SnapshotHandle {
        error("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot")
    }

    override fun dispose() {
        synchronized(lock) {
            clearSelection()
        }
    }
}
