package o

import androidx.compose.animation.core.Animatable

/** A no-op listener of [Animatable] values. */
object NoOpElevationListener : (Animatable<*, *>) -> Unit {
    /**
     * Default onElevate for animateTo; ignores every frame.
     */
    override fun invoke(run: Animatable<*, *>) {
    }
}
