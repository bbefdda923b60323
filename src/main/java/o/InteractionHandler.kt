/*
 * Draws a RippleFadeOut's line onto a canvas. If the selection's start is below the line's limit,
 * its end is below the threshold, or the line is active, and AutoSaver allows the config kind, the
 * canvas is saved and a selection rectangle drawn first. The content then comes from the scroll
 * target's scrollable if there is one, else from its text. The canvas is restored afterwards, even
 * if drawing throws.
 */
package o

internal object InteractionHandler {

    @JvmStatic
    fun handle(canvas: DrawContext, rippleFadeOut: RippleFadeOut) {
        val shouldOverdraw = (TextMetrics.startX(rippleFadeOut.selection) < rippleFadeOut.lineState.limit ||
            rippleFadeOut.lineState.isActive ||
            TextMetrics.endX(rippleFadeOut.selection) < rippleFadeOut.lineState.threshold) &&
            AutoSaver.canSave(
                rippleFadeOut.config.kind,
                    AutoSaver.defaultConfig()
            )

        if (shouldOverdraw) {
            // The rectangle starts at Origin and is sized from the selection's start and end X.
            val rect = SelectionMapper.map(
                Origin,
                Size(TextMetrics.startX(rippleFadeOut.selection), TextMetrics.endX(rippleFadeOut.selection))
            )
            canvas.save()
            canvas.drawSelection(rect, ScrollerPositionSaver.snapshot())
        }
        try {
            val scrollable = rippleFadeOut.config.scroll.target.source.scrollable()
            if (scrollable != null) {
                rippleFadeOut.lineState.draw(
                    canvas,
                    scrollable,
                    rippleFadeOut.config.scroll.target.direction,
                    rippleFadeOut.config.scroll.target.mode
                )
            } else {
                rippleFadeOut.lineState.drawText(
                    canvas,
                    rippleFadeOut.config.scroll.target.source.text(),
                    rippleFadeOut.config.scroll.target.direction,
                    rippleFadeOut.config.scroll.target.mode
                )
            }
        } finally {
            // Restores only when the first branch saved, so save and restore stay paired.
            if (shouldOverdraw) {
                canvas.restore()
            }
        }

    }
}
