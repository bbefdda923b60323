package o

import androidx.fragment.app.FragmentManager

/**
 * The launcher's startup task: once the first start is queued through, the fragments that onCreate
 * added or restored are committed, and the startup counts as handled. A manager whose state is
 * already saved is left alone, so the next start queues the task again.
 */
class StartupFragmentTask(private val queue: TaskQueue, private val fragmentManager: FragmentManager) : Runnable {
    override fun run() {
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) return
        fragmentManager.executePendingTransactions()
        StartupState.getInstance().handled = true
    }
}
