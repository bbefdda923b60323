package o

/** A no-op listener of [AnimationRun] values. */
object NoOpElevationListener : (AnimationRun<*, *>) -> Unit {
    /**
     * Default onElevate for animateTo; ignores every frame.
     */
    override fun invoke(run: AnimationRun<*, *>) {
    }
}
