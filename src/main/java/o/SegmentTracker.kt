package o

import androidx.fragment.app.FragmentManager

/** The screen segment now shown: the class of the navigation host's top fragment, read when the launcher resumes. */
object SegmentTracker {
    @Volatile
    @JvmStatic
    var current: String? = null
        private set

    @JvmStatic
    fun attach(fragmentManager: FragmentManager) {
        val host = fragmentManager.primaryNavigationFragment ?: return
        current = host.childFragmentManager.primaryNavigationFragment?.javaClass?.name
            ?: host.childFragmentManager.fragments.lastOrNull()?.javaClass?.name
    }
}
