package common

import androidx.fragment.app.FragmentManager
import o.TaskQueue

/** After a multi-window change, lays out again the views of the fragments that are shown. */
class FragmentRefreshTask(private val queue: TaskQueue, private val fragmentManager: FragmentManager) : Runnable {
    override fun run() {
        if (fragmentManager.isDestroyed) return
        fragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible) fragment.view?.requestLayout()
        }
    }
}
