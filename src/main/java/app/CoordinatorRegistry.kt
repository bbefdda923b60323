package app

import o.DependencyContainer
import o.VideoCallManager

/** The call a new tile belongs to: the one the call screen keeps in the container, else a fresh one. */
object CoordinatorRegistry {
    fun defaultCoordinator(): VideoCallManager = DependencyContainer.sessionStore.call ?: VideoCallManager()
}
