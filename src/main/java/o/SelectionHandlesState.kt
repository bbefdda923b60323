/*
 * Draws a stroked arc, optionally capped by a small triangle at its end, as a Compose Painter
 * driven entirely by mutable state fields. onDraw rotates the canvas about the centre, builds a
 * square from startX and endX, turns the three fractions into arc angles and draws the arc, then,
 * when showMagnifier is set, rotates a triangle to the arc's end. The Suppress annotation lets the
 * file use Offset's internal packed-Long constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

class SelectionHandlesState : Painter() {
    /**
     * Unspecified, so the painter fills whatever size it is drawn into.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    /**
     * Mutable state, so reads inside onDraw are tracked and a change can trigger a redraw.
     */
    val colorState = mutableStateOf(Color.Unspecified)
    val alpha = mutableStateOf(1f)
    val startX = mutableStateOf(Dp(0f))
    val endX = mutableStateOf(Dp(5f))
    val showMagnifier = mutableStateOf(false)
    val handleX = mutableStateOf(Dp(0f))
    val handleY = mutableStateOf(Dp(0f))
    val strokeWidth = mutableStateOf(1f)

    /**
     * Reused across draws and cleared with reset() before each rebuild.
     */
    private val magnifierPaint: Path by lazy {
        Path().also {
            it.fillType = PathFillType.EvenOdd
        }
    }

    val startFraction = mutableStateOf(0f)
    val endFraction = mutableStateOf(0f)
    val sweepFraction = mutableStateOf(0f)

    override fun DrawScope.onDraw() {
        val drawScope = this
        // Everything below is drawn rotated around the centre of the draw area
        val rotation = sweepFraction.value
        val pivot = drawScope.center
        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        drawContext.transform.rotate(rotation, pivot)

        // Distance from the centre to the middle of the stroke
        var translationX: Float = startX.value.toPx()
        // Half-side of the square is startX plus half the stroke width endX: startX 20dp and endX
        // 4dp put the stroke's middle 22dp from the centre.
        translationX += endX.value.toPx() / 2f
        val bounds = Rect(
            drawScope.size.center.x - translationX,
            drawScope.size.center.y - translationX,
            drawScope.size.center.x + translationX,
            drawScope.size.center.y + translationX
        ) // bounds
        // Fractions of a full turn converted to degrees
        var origin: Float = startFraction.value + sweepFraction.value
        origin *= 360f
        var sweep: Float = endFraction.value + sweepFraction.value
        sweep *= 360f
        // Sweep reduces to (endFraction − startFraction) × 360: start 0.1, end 0.35, sweep 0.05
        // give a start of 54° and a span of 90°.
        sweep -= origin // sweep

        // topLeft is packed with x bits in the upper 32 and y bits in the lower 32, giving
        // bounds.left and bounds.top.
        drawScope.drawArc(
            colorState.value, // color
            origin, // startAngle
            sweep, // sweepAngle
            false, // useCenter
            Offset(
                (bounds.left.toBits().toLong() shl 32) or (bounds.top.toBits().toLong() and 0xffffffffL)
            ), // topLeft
            bounds.size, // size
            alpha.value, // alpha
            Stroke(endX.value.toPx(), cap = StrokeCap.Square) // style
        )

        if (showMagnifier.value) {
            // Triangle built at the origin, then moved next to the arc
            magnifierPaint.reset()
            magnifierPaint.moveTo(0f, 0f)
            magnifierPaint.lineTo(handleX.value.toPx() * strokeWidth.value, 0f)
            magnifierPaint.lineTo(
                handleX.value.toPx() * strokeWidth.value / 2f,
                handleY.value.toPx() * strokeWidth.value
            )
            val radius = minOf(
                bounds.right - bounds.left,
                bounds.bottom - bounds.top
            ) / 2f
            // Half the triangle's base, centring it on x = centre + radius, the arc's 0° point,
            // half a stroke below the centre.
            val offsetY = handleX.value.toPx() * strokeWidth.value / 2f

            magnifierPaint.translate(
                Offset(
                    ((radius + bounds.center.x - offsetY).toBits().toLong() shl 32) or
                        ((bounds.center.y + endX.value.toPx() / 2f).toBits()
                            .toLong() and 0xffffffffL)
                )
            )
            magnifierPaint.close()

            // Rotate the triangle to the end of the arc
            val magnifierPivot = drawScope.center
            val magnifierContext = drawScope.drawContext
            val magnifierPreviousSize = magnifierContext.size
            magnifierContext.canvas.save()
            // Rotating by origin + sweep moves the triangle from 0° to the arc's end, on top of
            // the outer rotation.
            magnifierContext.transform.rotate(origin + sweep, magnifierPivot)

            drawScope.drawPath(
                magnifierPaint, // path
                colorState.value, // color
                alpha.value // alpha
            )
            // The inner save is restored before the outer one, matching the save order.
            magnifierContext.canvas.restore()
            magnifierContext.size = magnifierPreviousSize
        }
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Returning true tells Painter this class applies alpha itself, through the field both
        // draws read.
        this.alpha.value = alpha
        return true
    }
}
