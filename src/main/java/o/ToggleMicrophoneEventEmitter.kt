package o

/**
 * Posts a ToggleMicrophone request to the manager's events flow for its collectors.
 */
suspend fun ToggleMicrophoneEventEmitter(mode: VideoCallManager) = mode.events.emit(VideoCallManager.ToggleMicrophone)
