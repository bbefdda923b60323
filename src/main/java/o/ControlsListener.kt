package o

/**
 * What a PlayerWrapperView reports from its own controls: the controller showing or hiding, and
 * taps on the fullscreen and subtitles buttons. Each listener overrides only what it needs.
 */
interface ControlsListener {
    fun onControlsVisibilityChanged(visible: Boolean) {}

    fun onFullscreenRequested() {}

    fun onSubtitlesRequested() {}
}
