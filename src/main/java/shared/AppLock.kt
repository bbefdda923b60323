package shared

import androidx.fragment.app.FragmentManager
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockProperties
import o.AppLockRepository
import o.LockManager
import o.Name

/**
 * The app lock as the sync screen asks for it: enabled by its properties once they are loaded
 * (o.LockManager's, loaded at the start; none loaded means no lock, as o.Name has it), set while a
 * code is stored (o.AppLockRepository's, also at later starts); the code's saver calls [lockSet], which runs the
 * action that waited for it (o.Name's dismissed-listener). Its commands go to o.Name, which shows the app lock's own screens.
 */
class AppLock private constructor() {
    val properties: LockProperties?
        get() = LockManager.getInstance().properties

    fun isLockEnabled(): Boolean = properties?.isLockEnabled() == true

    fun runCommand(command: LockCommand, manager: FragmentManager) = Name.getInstance().handleCommand(command, manager)

    fun setOnLockSetListener(listener: () -> Unit) = Name.getInstance().setListener { listener() }

    fun lockSet() = Name.getInstance().dismiss()

    companion object {
        private val instance = AppLock()

        @JvmStatic
        fun getInstance(): AppLock = instance

        @JvmStatic
        fun isLockSet(): Boolean = AppLockRepository().lockSettings() != null
    }
}
