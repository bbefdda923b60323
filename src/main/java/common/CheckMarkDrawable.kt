package common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A check mark stroked across the drawable's bounds (the agenda row's "registered" sign); an image
 * view's tint colours it.
 */
class CheckMarkDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val size = minOf(b.width(), b.height()).toFloat()
        paint.strokeWidth = size / 8
        path.reset()
        path.moveTo(b.left + size * 0.2f, b.top + size * 0.52f)
        path.lineTo(b.left + size * 0.42f, b.top + size * 0.74f)
        path.lineTo(b.left + size * 0.82f, b.top + size * 0.28f)
        canvas.drawPath(path, paint)
    }

    /** 24 x 24 px when the view gives it no size. */
    override fun getIntrinsicWidth(): Int = 24

    override fun getIntrinsicHeight(): Int = 24

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
