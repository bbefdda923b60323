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
class LetterAvatarFactory private constructor(private val text: String, color: Int) : ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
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
        /** A round avatar of [text] (null shows none) on [color]. */
        fun buildRound(text: String?, color: Int): LetterAvatarFactory = LetterAvatarFactory(text.orEmpty(), color)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
