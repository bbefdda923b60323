/*
 * A task whose run forwards to the stored callback's onDrag.
 */
package o

class CursorHandleRunnable(internal val callback: CursorHandleStore.Callback) : Task {
    override fun run() {
        callback.onDrag()
    }
}
