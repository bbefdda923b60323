package app

import o.`AndroidCursorHandle_androidKt$CursorHandle$1`
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`BorderKt$drawRectBorder$1`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`

@Suppress("UNCHECKED_CAST")
object ComposableSingletons {
    private val contentLambda: Function3<`BorderKt$drawRectBorder$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit>

    init {
        // Example: changed 0x10 masks to 0x10, and the xor gives 0, so skipping is allowed; 0x11
        // or 0x50 leaves a bit set.
        val content: (`BorderKt$drawRectBorder$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit =
            { _, composer, changed ->
                // Nothing to draw: only skip the group when the inputs are unchanged.
                if (((changed and 0x51) xor 0x10) == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.`PlaybackStateCompat$CustomAction`()
                }
            }
        val lambdaImpl = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`(-985533462, false)
        lambdaImpl.read(content)
        // Unchecked double cast, hence the suppression on the object.
        contentLambda = (lambdaImpl as `AndroidCursorHandle_androidKt$CursorHandle$1`) as
            Function3<`BorderKt$drawRectBorder$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit>
    }

    /**
     * Built once in init, so every call returns the same instance.
     */
    @JvmStatic
    fun emptyContent(): Function3<`BorderKt$drawRectBorder$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit> {
        return contentLambda
    }
}
