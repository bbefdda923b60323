package core

import androidx.fragment.app.FragmentManager

/** Leaving a locked event's list: drops the locked event's screens, so that it opens afresh. */
object EidPid {
    @JvmStatic
    fun reset(fragmentManager: FragmentManager) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
