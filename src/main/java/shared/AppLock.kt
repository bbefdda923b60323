package shared

import androidx.fragment.app.FragmentManager
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockProperties
import o.LockManager
import o.Name

/**
 * The app lock as the sync screen asks for it: enabled by its properties once they are loaded
 * (o.LockManager's, loaded at the start; none loaded means no lock, as o.Name has it), set once a
 * code is saved; the code's saver calls [lockSet], which runs the action that waited for it. Its commands go to
 * o.Name, which shows the app lock's own screens.
 */
class AppLock private constructor() {
    val properties: LockProperties?
        get() = LockManager.getInstance().properties

    private var onLockSet: (() -> Unit)? = null

    fun isLockEnabled(): Boolean = properties?.isLockEnabled() == true

    fun runCommand(command: LockCommand, manager: FragmentManager) = Name.getInstance().handleCommand(command, manager)

    fun setOnLockSetListener(listener: () -> Unit) {
        onLockSet = listener
    }

    fun lockSet() {
        saved = true
        onLockSet?.also { onLockSet = null }?.invoke()
    }

    companion object {
        private val instance = AppLock()

        @Volatile
        private var saved = false

        @JvmStatic
        fun getInstance(): AppLock = instance

        @JvmStatic
        fun isLockSet(): Boolean = saved
    }
}
