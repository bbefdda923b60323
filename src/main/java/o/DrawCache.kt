/*
 * Draws a caller-supplied block into an offscreen ImageBitmap and replays that bitmap later.
 * drawCached keeps one bitmap and canvas and replaces them only when the requested size outgrows
 * the bitmap. It records the requested size in lastTime and swaps the shared CanvasDrawScope
 * parameters for the length of the block. drawRetained copies just the lastTime region into
 * another DrawScope, so drawCached must run first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

class DrawCache {
    /**
     * drawState is a single CanvasDrawScope; each recording points its drawParams at the cached
     * canvas and then puts the earlier values back.
     */
    private val drawState = CanvasDrawScope()

    private var cachedImage: ImageBitmap? = null
    /**
     * drawTarget is always created from the current cachedImage, and the two are replaced
     * together.
     */
    private var drawTarget: Canvas? = null
    /**
     * lastTime holds the size of the latest recording, which can be smaller than the bitmap
     * because the bitmap never shrinks.
     */
    private var lastTime: IntSize = IntSize.Zero

    /**
     * Render the recording provided by the [block] into a cached image large enough for [size].
     * Any subsequent receivers of the drawn result can use [drawRetained] to replay the contents.
     */
    fun drawCached(
        size: IntSize,
        drawScope: Density,
        layoutDirection: LayoutDirection,
        block: DrawScope.() -> Unit
    ) {
        var cachedImage = cachedImage
        var drawTarget = drawTarget

        // For example, a 200x100 bitmap is reused for a 100x50 request, but a 150x120 request
        // replaces it with a new 150x120 bitmap, because the new one takes exactly the requested
        // size.
        if (cachedImage == null || drawTarget == null ||
            size.width > cachedImage.width ||
            size.height > cachedImage.height
        ) {
            cachedImage = ImageBitmap(
                size.width,
                size.height
            )
            drawTarget = Canvas(cachedImage)
            this.cachedImage = cachedImage
            this.drawTarget = drawTarget
        }

        lastTime = size

        val targetSize = size.toSize()

        // The fields are copied into locals before mutation because drawParams is read again below
        // as the same object.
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

        // save and restore keep any clip or transform set by the block from carrying into the next
        // recording.
        drawTarget.save()
        // The clearing rect uses drawParams.size, so only the targetSize region is wiped; the part
        // of a larger bitmap outside it is never read, since drawRetained copies only lastTime.
        val scope = drawState as DrawScope
        // Reset the cached content before recording the block.
        scope.drawRect(color = Color.Black, blendMode = BlendMode.Clear)
        block(scope)
        drawTarget.restore()

        val restoredParams = drawState.drawParams
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize

        // Runs after the canvas work so the bitmap is ready to be drawn elsewhere.
        cachedImage.prepareToDraw()
    }

    /**
     * Render the existing recording into the [DrawingScope].
     *
     * @param alpha Opacity to draw the contents with
     * @param colorFilter ColorFilter to apply to the contents before they are drawn.
     */
    fun drawRetained(drawScope: DrawScope, alpha: Float, colorFilter: ColorFilter?) {
        // If drawCached has never run, there is no bitmap and this throws IllegalStateException.
        val cachedImage = cachedImage
            ?: throw IllegalStateException(
                "drawCachedImage must be invoked first before attempting to draw the result " +
                    "into another destination"
            )

        with(drawScope) {
            // With a 200x100 bitmap and lastTime of 100x50, only the top-left 100x50 area is
            // drawn.
            drawImage(cachedImage, srcSize = lastTime, alpha = alpha, colorFilter = colorFilter)
        }
    }

    /**
     * Holder starts with an empty mutable list of CheckboxCallback, and the drawing methods never
     * use it.
     */
    class Holder constructor() {
        @JvmField
        val callbacks: MutableList<CheckboxCallback> = ArrayList()
    }
}
