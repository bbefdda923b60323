package app

import shared.AppLock

/**
 * What the app lock's set-up screen runs once it is gone, after [saved] stored the code: the app lock
 * is set, so the step that waited for it goes on (shared.AppLock's lockSet, which tells o.Name's listener).
 */
class DismissAction(private val saved: LockController.SaveCallback) : o.ResolvedType.LockView.Closer {
    override fun close() {
        AppLock.getInstance().lockSet()
    }
}
