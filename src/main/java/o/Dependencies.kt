package o

import app.CoordinatorRegistry
import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineScope

/**
 * What the video call's participant list starts from: the running call (the one the call screen
 * keeps in the container, else a fresh one), its node requests, the app scripts, the app's scope
 * and the texts.
 */
object Dependencies {
    fun defaultPeers(): VideoCallManager = CoordinatorRegistry.defaultCoordinator()

    fun defaultRepository(): VideoCallManager.CallApi = defaultPeers().callApi()

    fun defaultExecutor(): AppScriptsExecutor = DependencyContainer.sequence

    val defaultScope: CoroutineScope get() = AppServices.scope

    fun defaultStrings(): LocalizedStrings = AppServices.strings
}
