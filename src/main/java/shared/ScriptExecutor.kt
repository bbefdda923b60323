package shared

import com.prirero.android.appscripts.AppScriptsExecutor
import o.DependencyContainer

/** Runs app scripts for code that has no executor handed to it: the app's one AppScriptsExecutor. */
object ScriptExecutor {
    @JvmStatic
    fun getInstance(): AppScriptsExecutor = DependencyContainer.sequence
}
