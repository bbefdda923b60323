package o

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.WeakHashMap

/** Hooks a fragment manager once: each fragment that comes to the front is written to the app log. */
object FragmentManagerSetup {
    private val installed = WeakHashMap<FragmentManager, Boolean>()

    @JvmStatic
    fun install(fragmentManager: FragmentManager) {
        if (installed.put(fragmentManager, true) != null) return
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                AppLog.log("Fragment", "resumed ${f.javaClass.simpleName}")
            }
        }, true)
    }
}
