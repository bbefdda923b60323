package o

/**
 * Posts a SwitchCamera request to the manager's events flow for its collectors.
 */
suspend fun SwitchCameraEventEmitter(mode: VideoCallManager) = mode.events.emit(VideoCallManager.SwitchCamera)
