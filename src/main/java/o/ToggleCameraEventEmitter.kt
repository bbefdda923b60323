package o

/**
 * Posts a ToggleCamera request to the manager's events flow for its collectors.
 */
suspend fun ToggleCameraEventEmitter(mode: VideoCallManager) = mode.events.emit(VideoCallManager.ToggleCamera)
