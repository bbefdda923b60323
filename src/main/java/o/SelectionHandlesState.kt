package o

class SelectionHandlesState : MenuItemScope() {
    override val backgroundColor: Color
        get() = Color.empty

    val colorState = ComposeUtils.stateOf(Colors.default, null)
    val alpha = ComposeUtils.stateOf(1f, null)
    val startX = ComposeUtils.stateOf(Dimension(0f), null)
    val endX = ComposeUtils.stateOf(Dimension(5f), null)
    val showMagnifier = ComposeUtils.stateOf(false, null)
    val handleX = ComposeUtils.stateOf(Dimension(0f), null)
    val handleY = ComposeUtils.stateOf(Dimension(0f), null)
    val strokeWidth = ComposeUtils.stateOf(1f, null)

    private val magnifierPaint: ShaderPaint by lazy {
        AndroidShaderPaint().also {
            it.setShader(HandleReferencePoint.default)
        }
    }

    val startFraction = ComposeUtils.stateOf(0f, null)
    val endFraction = ComposeUtils.stateOf(0f, null)
    val sweepFraction = ComposeUtils.stateOf(0f, null)

    /**
     * Draws an arc centred in the draw area, plus an optional triangle at its end. Each canvas
     * save is paired with a restore, and the saved size is put back.
     */
    override fun drawSelectionHandles(drawScope: DrawScope) {
        // Everything below is drawn rotated around the centre of the draw area
        val rotation = sweepFraction.value
        val pivot = drawScope.center
        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        drawContext.transform.rotate(rotation, pivot)

        // Distance from the centre to the middle of the stroke
        var translationX: Float = drawScope.toPx(startX.value)
        // The stroke is centred on this radius, so its outer edge reaches startX + endX. Example:
        // startX 10 px and endX 4 px give 12 px, so the bounds span centre ± 12 px.
        translationX += drawScope.toPx(endX.value) / 2f
        val bounds = HandleBounds(
            PointerEventUtilsKt.x(ComposeUtils.centerOf(drawScope.size)) - translationX,
            PointerEventUtilsKt.y(ComposeUtils.centerOf(drawScope.size)) - translationX,
            PointerEventUtilsKt.x(ComposeUtils.centerOf(drawScope.size)) + translationX,
            PointerEventUtilsKt.y(ComposeUtils.centerOf(drawScope.size)) + translationX
        ) // bounds
        // Fractions of a full turn converted to degrees
        var origin: Float = startFraction.value + sweepFraction.value
        origin *= 360f
        var sweep: Float = endFraction.value + sweepFraction.value
        sweep *= 360f
        // Example: startFraction 0.1, endFraction 0.35 and sweepFraction 0.05 give origin 54° and
        // sweep 144 - 54 = 90°. sweepFraction cancels out of the sweep.
        sweep -= origin // sweep

        // topLeft puts left's float bits in the high 32 bits and top's in the low 32. Masking top
        // keeps its sign bit out of the left half.
        drawScope.drawArc(
            colorState.value, // color
            origin, // startAngle
            sweep, // sweepAngle
            PointerEventUtilsKt.fromBits(
                (bounds.left.toBits().toLong() shl 32) or (bounds.top.toBits().toLong() and 0xffffffffL)
            ), // topLeft
            bounds.size, // size
            alpha.value, // alpha
            StrokeStyle(drawScope.toPx(endX.value), cap = LineCap.default) // style
        )

        if (showMagnifier.value) {
            // Triangle built at the origin, then moved next to the arc
            magnifierPaint.reset()
            magnifierPaint.moveTo(0f, 0f)
            magnifierPaint.setOffset(drawScope.toPx(handleX.value) * strokeWidth.value, 0f)
            magnifierPaint.setOffset(
                drawScope.toPx(handleX.value) * strokeWidth.value / 2f,
                drawScope.toPx(handleY.value) * strokeWidth.value
            )
            // Half the smaller side of the bounds, which equals translationX because the bounds
            // are square.
            val radius = minOf(
                bounds.right - bounds.left,
                bounds.bottom - bounds.top
            ) / 2f
            val offsetY = drawScope.toPx(handleX.value) * strokeWidth.value / 2f

            // Shifting x by half the triangle's base centres it on the arc's radius. Shifting y by
            // half the stroke width moves it down.
            magnifierPaint.setCenter(
                PointerEventUtilsKt.fromBits(
                    ((radius + PointerEventUtilsKt.x(bounds.center) - offsetY).toBits().toLong() shl 32) or
                        ((PointerEventUtilsKt.y(bounds.center) + drawScope.toPx(endX.value) / 2f).toBits()
                            .toLong() and 0xffffffffL)
                )
            )
            magnifierPaint.close()

            // Rotate the triangle to the end of the arc
            val magnifierPivot = drawScope.center
            val magnifierContext = drawScope.drawContext
            val magnifierPreviousSize = magnifierContext.size
            magnifierContext.canvas.save()
            // This save is nested, so this rotation adds to the outer sweepFraction rotation.
            magnifierContext.transform.rotate(origin + sweep, magnifierPivot)

            drawScope.drawMagnifier(
                magnifierPaint, // path
                colorState.value, // color
                alpha.value // alpha
            )
            magnifierContext.canvas.restore()
            // Restored before the outer state, in reverse order of the saves.
            magnifierContext.size = magnifierPreviousSize
        }
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }

    /**
     * Always reports the alpha as applied.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }
}
