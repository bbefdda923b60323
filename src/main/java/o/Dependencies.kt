package o

import app.CoordinatorRegistry
import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.CoroutineScope

/**
 * What the video call's participant list starts from: the running call (the one the call screen
 * keeps in the container, else a fresh one), its node requests, the app scripts, the app's scope
 * and the texts; the open event for the call's [SessionManager].
 */
object Dependencies {
    fun defaultPeers(): VideoCallManager = CoordinatorRegistry.defaultCoordinator()

    fun defaultRepository(): VideoCallManager.CallApi = defaultPeers().callApi()

    fun eventContext(): EventSession = EventSession.current()

    fun defaultExecutor(): AppScriptsExecutor = DependencyContainer.sequence

    val defaultScope: CoroutineScope get() = AppServices.scope

    fun defaultStrings(): LocalizedStrings = AppServices.strings
}
