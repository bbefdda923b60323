package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * A letter avatar: a circle filled with one colour and short text (a first letter, initials)
 * centred on it in white, shown where a person or item has no picture.
 */
class LetterAvatarFactory private constructor(private val text: String, color: Int, textColor: Int = Color.WHITE) : ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = textColor
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val b = bounds
        textPaint.textSize = minOf(b.width(), b.height()) / 2f
        val baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, b.exactCenterX(), baseline, textPaint)
    }

    class Builder {
        private var textColor = Color.WHITE

        /** Opens the text settings; [endConfig] closes them. */
        fun beginConfig(): Builder = this

        fun textColor(color: Int): Builder = apply { textColor = color }

        fun endConfig(): Builder = this

        /** The avatar is always a circle. */
        fun round(): Builder = this

        fun build(text: String?, color: Int): LetterAvatarFactory = LetterAvatarFactory(text.orEmpty(), color, textColor)

        /** A round avatar of [text] (null shows none) on [color]. */
        fun buildRound(text: String?, color: Int): LetterAvatarFactory = build(text, color)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
