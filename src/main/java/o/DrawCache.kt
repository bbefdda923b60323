package o

import androidx.compose.ui.unit.LayoutDirection

class DrawCache {
    private val drawState = DrawState()

    private var cachedImage: CachedImage? = null
    private var drawTarget: DrawTarget? = null
    private var lastTime: Long = SnapshotTimes.initial()

    /**
     * Render the recording provided by the [block] into a cached image large enough for [size].
     * Any subsequent receivers of the drawn result can use [drawRetained] to replay the contents.
     */
    fun drawCached(
        size: Long,
        drawScope: DrawDensity,
        layoutDirection: LayoutDirection,
        block: DrawingScope.() -> Unit
    ) {
        var cachedImage = cachedImage
        var drawTarget = drawTarget

        // The image is reallocated only when it is missing or too small in either dimension. A
        // larger image is reused, and only the requested area is drawn and replayed.
        if (cachedImage == null || drawTarget == null ||
            SnapshotTimes.first(size) > cachedImage.width() ||
            SnapshotTimes.second(size) > cachedImage.height()
        ) {
            cachedImage = ImageUtils.createImage(
                SnapshotTimes.first(size),
                SnapshotTimes.second(size)
            )
            drawTarget = TextFieldKeyInputHelper.createCanvas(cachedImage)
            this.cachedImage = cachedImage
            this.drawTarget = drawTarget
        }

        // This is kept so drawRetained copies just this area from an image that may be larger.
        lastTime = size

        val targetSize = ImageUtils.toFloatSize(size)

        // The current draw parameters are saved here and restored after the block, so the shared
        // drawState is left as the caller had it.
        val previousDrawParams = drawState.drawParams
        val previousDensity = previousDrawParams.density
        val previousDirection = previousDrawParams.layoutDirection
        val previousCanvas = previousDrawParams.canvas
        val previousSize = previousDrawParams.size

        val drawParams = drawState.drawParams
        drawParams.density = drawScope
        drawParams.layoutDirection = layoutDirection
        drawParams.canvas = drawTarget
        drawParams.size = targetSize

        // The save and restore keep canvas state changes made by the block from carrying over into
        // the next recording.
        drawTarget.save()
        val scope = drawState as DrawingScope
        // Reset the cached content before recording the block.
        scope.drawRect(color = ColorValues.clearColor(), blendMode = BlendModes.clearMode())
        block(scope)
        drawTarget.restore()

        val restoredParams = drawState.drawParams
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize

        cachedImage.prepareToDraw()
    }

    /**
     * Render the existing recording into the [DrawingScope].
     *
     * @param alpha Opacity to draw the contents with
     * @param colorFilter ColorFilter to apply to the contents before they are drawn.
     */
    fun drawRetained(drawScope: DrawingScope, alpha: Float, colorFilter: ImeActionState?) {
        // Calling this before drawCached throws, because there is no recording to replay.
        val cachedImage = cachedImage
            ?: throw IllegalStateException(
                "drawCachedImage must be invoked first before attempting to draw the result " +
                    "into another destination"
            )

        with(drawScope) {
            drawImage(cachedImage, srcSize = lastTime, alpha = alpha, colorFilter = colorFilter)
        }
    }

    class Holder constructor() {
        @JvmField
        val callbacks: MutableList<CheckboxCallback> = ArrayList()
    }
}
