/*
 * Forwards each key input event, in list order, to every emitter stored in the track list.
 */
package o

class ArrayEffectDispatcher : CaptureRequestHandler {
    @JvmField
    val emitters = TrackList<HoverExitEmitter>(arrayOfNulls(16))

    override suspend fun process(inputEvent: KeyInputEvent) {
        // Size is read once, and each slot below it must be non-null, or the !! throws.
        val size = emitters.size
        if (size > 0) {
            val content = emitters.content
            for (index in 0 until size) {
                content[index]!!.dispatch(inputEvent)
            }
        }
    }
}
