package o

object IgnoreMarker {
    private val lambda: (BorderDrawScope, UiComposer, Int) -> Unit

    init {
        // Built once when the object loads, so every content() call returns this same instance.
        val restartable = RestartableLambda(-985531019, false)
        restartable.setBlock(IgnoreMarkerContent)
        lambda = restartable as (BorderDrawScope, UiComposer, Int) -> Unit
    }

    @JvmStatic
    fun content(): (BorderDrawScope, UiComposer, Int) -> Unit = lambda
}
