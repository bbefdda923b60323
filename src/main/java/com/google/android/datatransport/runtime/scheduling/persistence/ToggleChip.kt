/*
 * Draws a checkable chip: a stroked rounded rectangle, a single ellipsized text line and,
 * optionally, a circular thumb, with a fill that moves between unchecked (progress 0) and checked
 * (progress 1). All drawing reads the shared progress field. setChecked and toggle jump it
 * straight to its end value, while animateChecked drives it through a ValueAnimator. onMeasure
 * builds the text layout and contentHeight that onDraw and the outline depend on, so measuring has
 * to happen before the first draw. A nested runner executes a given SQL statement on a database
 * and then deletes events whose num_attempts has reached 16.
 */
package com.google.android.datatransport.runtime.scheduling.persistence

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.Checkable

import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

import com.prirero.vibaa17.R

/**
 * Custom toggle chip view که انیمیشن دارد.
 */
public class ToggleChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {
    /**
     * One interpolator, loaded once, is reused by every animator that animateChecked creates.
     */
    private val interpolator: Interpolator =
        AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)
    private val strokePaint: Paint
    private val textPaint: TextPaint
    private val fillPaint: Paint
    private val thumb: Drawable
    private val trackDrawable: Drawable

    private val padding: Int

    private val cornerRadius: Float

    /**
     * Set in onMeasure and may be smaller than the view height; onDraw and the outline both center
     * this band vertically.
     */
    private var contentHeight: Int = 0

    private var color: Int = 0

    /**
     * Zero means no color blending in onDraw and no thumb tint.
     */
    private var selectedTextColor: Int = 0

    private var defaultTextColor: Int = 0
    /**
     * Assigned only in onMeasure, so drawing before the first measure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textLayout: StaticLayout
    private var text: CharSequence = ""
    private var typeface: Typeface = Typeface.DEFAULT
    private var circleThumb: Boolean = true
    /**
     * Ranges from 0 to 1; only exactly 1 counts as checked.
     */
    private var progress = 0f
    private var runningAnimator: ValueAnimator? = null

    init {
        // The styleable entries are read by index; each getDimensionOrThrow or getDrawableOrThrow
        // call throws IllegalArgumentException when its attribute is missing.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ToggleChip,
            2130969017,
            R.style.DefaultFilters
        )

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = a.getDimensionOrThrow(11)
            style = Paint.Style.STROKE
        }

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = defaultTextColor
            textSize = a.getDimensionOrThrow(0)
            letterSpacing = a.getFloat(7, 0f)
            typeface = this@ToggleChip.typeface
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // The bounds are centered on the origin, so onDraw can translate to the thumb center and
        // scale around it.
        thumb = a.getDrawableOrThrow(8).apply {
            val width = intrinsicWidth
            val height = intrinsicHeight
            setBounds(-width / 2, -height / 2, width / 2, height / 2)
        }

        // The callback, together with verifyDrawable, lets the track's own invalidations redraw
        // this view.
        trackDrawable = a.getDrawableOrThrow(10).apply {
            callback = this@ToggleChip
        }

        if (!a.hasValue(2)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }

        padding = a.getDimensionPixelSize(2, 0)

        val checked = a.getBoolean(3, false)
        // This goes through setChecked, which sets progress to 0 or 1 without animating.
        isChecked = checked

        // The default matches the field's initial value, so a relayout is requested only when the
        // style turns the circle off.
        val circleThumb = a.getBoolean(12, true)
        if (circleThumb != this.circleThumb) {
            this.circleThumb = circleThumb
            requestLayout()
        }

        cornerRadius = a.getDimension(9, 0f)

        a.recycle()

        // Works with the outline provider set in onMeasure to clip drawing to the rounded band.
        clipToOutline = true
    }

    public fun setColor(color: Int) {
        if (this.color != color) {
            this.color = color
            fillPaint.color = color
            strokePaint.color = color

            postInvalidateOnAnimation()
        }
    }

    /**
     * mutate() stops the tint from spreading to other users of the same drawable state; a color of
     * 0 leaves the thumb untinted.
     */
    public fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        if (color != 0) {
            thumb.mutate().setTint(color)
        }
    }

    /**
     * Not invalidated here; the new color shows on the next draw.
     */
    public fun setDefaultTextColor(color: Int) {
        this.defaultTextColor = color
    }

    public fun setTypeface(typeface: Typeface) {
        if (this.typeface != typeface) {
            this.typeface = typeface

            textPaint.typeface = typeface

            requestLayout()
            postInvalidateOnAnimation()
        }
    }

    /**
     * Also used as the accessibility description; a relayout is requested because the text width
     * drives the measured width.
     */
    public fun setText(text: CharSequence) {
        this.text = text
        contentDescription = text
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val strokeWidth = strokePaint.strokeWidth

        // The width is two strokes, four paddings and, with a circle thumb, the thumb width; for
        // example stroke 2, padding 8 and thumb 24 give 4 + 32 + 24 = 60.
        val contentWidth = (2 * strokeWidth).toInt() + 4 * padding + (thumb.intrinsicWidth * if (circleThumb) 1 else 0)

        // Whatever space is left goes to the text; an unspecified spec caps it at 1000, and
        // negative results are clamped to 0.
        val maxTextWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec) - contentWidth
            MeasureSpec.AT_MOST -> MeasureSpec.getSize(widthMeasureSpec) - contentWidth
            else /*MeasureSpec.UNSPECIFIED*/ -> 1000
        }.coerceAtLeast(0)

        // One centered line, ellipsized at the end once the text exceeds maxTextWidth.
        textLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxTextWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(true)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            StaticLayout(
                text, 0, text.length, textPaint, maxTextWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, true,
                TextUtils.TruncateAt.END, maxTextWidth
            )
        }

        contentHeight = padding + textLayout.height + padding

        val textWidth = textLayout.maxLineWidth
        // Half of the unused layout width. For example, maxTextWidth 200 with text 120 gives 40.
        val innerMargin = (maxTextWidth - textWidth) / 2

        // The margin is added only when the text is at least as wide as it is. Text 120 with
        // margin 40 adds 160, while text 30 (margin 85) adds only 30.
        val width = contentWidth + textWidth + if (textWidth < innerMargin) {
            0
        } else {
            innerMargin
        }

        // The height is raised to the suggested minimum if needed; the content band stays at
        // contentHeight and is centered.
        setMeasuredDimension(width, contentHeight.coerceAtLeast(suggestedMinimumHeight))

        trackDrawable.setBounds(0, 0, width, contentHeight)

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Capping the radius at half the band height gives at most a pill shape.
                val radius = cornerRadius.coerceAtMost(contentHeight / 2f)
                val top = ((view.height - contentHeight) / 2).coerceAtLeast(0)

                outline.setRoundRect(0, top, view.width, top + contentHeight, radius)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Restoring in finally undoes the translation even if a draw call throws.
        val savePoint = canvas.save()

        try {
            val topOffset = ((height - contentHeight) / 2f).coerceAtLeast(0f)
            canvas.translate(0f, topOffset)

            val strokeWidth = strokePaint.strokeWidth
            val thumbRadius = thumb.intrinsicWidth / 2f
            // Insetting by half the stroke keeps the whole stroke inside the view.
            val offset = strokeWidth / 2f
            val horizontalMargin = padding + strokeWidth + thumbRadius
            val radius = cornerRadius.coerceAtMost((contentHeight - strokeWidth) / 2f)
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

            // The outline is drawn until the state is fully checked.
            if (progress < 1f) {
                canvas.drawRoundRect(
                    offset, offset,
                    width - offset, contentHeight - offset,
                    radius, radius,
                    strokePaint
                )
            }

            // The circle's radius runs from thumbRadius + stroke at progress 0 up to the full
            // width at 1. For example, radius 12, stroke 2, width 200 and progress 0.5 give 14 +
            // 186 × 0.5 = 107.
            if (circleThumb) {
                // fill circle that grows from the thumb position with the progress
                canvas.drawCircle(
                    if (isRtl) width - horizontalMargin else horizontalMargin,
                    contentHeight / 2f,
                    (thumbRadius + strokeWidth) + (width - (thumbRadius + strokeWidth)) * progress,
                    fillPaint
                )
            } else {
                // Without a circle thumb, the band is filled at every progress value.
                canvas.drawRoundRect(
                    offset, offset,
                    width - offset, contentHeight - offset,
                    radius, radius,
                    fillPaint
                )
            }

            val textWidth = textLayout.maxLineWidth
            // The layout is maxTextWidth wide and centers its line, so this is the blank space
            // left of the text.
            val innerMargin = (textLayout.width - textWidth) / 2

            // In LTR the reserved space shrinks from the thumb width to 0 as progress rises; in
            // RTL it grows from 0.
            val offsetWidth = if (circleThumb) // extra width created for drawing thumb + thumb itself
                (thumb.intrinsicWidth * if (isRtl) progress else (1f - progress))
            else
                0f

            // prepare text to be drawn
            val translateX = (strokeWidth + (2 * padding) + offsetWidth) - innerMargin
            val translateY = (contentHeight - textLayout.height) / 2f
            // The text color blends linearly toward the selected color as progress rises.
            textPaint.color = when {
                selectedTextColor == 0 || progress <= 0f ->
                    defaultTextColor
                else ->
                    ColorUtils.blendARGB(defaultTextColor, selectedTextColor, progress)
            }

            // draw text
            canvas.withTranslation(translateX, translateY) { textLayout.draw(this) }

            // The thumb sits at the far end and grows from nothing with progress.
            if (circleThumb && progress > 0f) {
                // The center is one stroke, one padding and one thumb radius in from the right
                // edge, mirrored for RTL.
                val thumbEnd = (width - (strokeWidth + padding)) - thumbRadius

                canvas.withTranslation(
                    x = if (isRtl) width - thumbEnd else thumbEnd,
                    y = contentHeight / 2f
                ) {
                    withScale(progress, progress) {
                        thumb.draw(this)
                    }
                }
            }

            // The track drawable is drawn last, over the fill and text.
            trackDrawable.draw(canvas)
        } finally {
            canvas.restoreToCount(savePoint)
        }
    }

    /**
     * Does nothing, and never calls the callback, when progress already equals the target.
     * Listeners are removed before cancelling, so the old animator's end callback cannot fire and
     * overwrite progress.
     */
    public fun animateChecked(checked: Boolean, onAnimationFinished: (() -> Unit)?) {
        val target = if (checked) 1f else 0f
        if (target != progress) {
            runningAnimator?.removeAllListeners()
            runningAnimator?.cancel()

            val animator = ValueAnimator.ofFloat(progress, target).apply {
                addUpdateListener {
                    val p = it.animatedValue as Float
                    if (progress != p) {
                        progress = p
                        postInvalidateOnAnimation()
                    }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit

                    // Snaps to the exact target in case the last animated frame fell short.
                    override fun onAnimationEnd(animation: Animator) {
                        setProgress(target)
                        onAnimationFinished?.invoke()
                    }
                })

                interpolator = this@ToggleChip.interpolator

                // Checking animates over 350 ms and unchecking over 200 ms.
                duration = when {
                    checked -> 350L
                    else -> 200L
                }

                start()
            }

            runningAnimator = animator
        }
    }

    override fun isChecked(): Boolean = progress == 1f

    override fun toggle() {
        runningAnimator?.removeAllListeners()
        runningAnimator?.cancel()
        // Any progress other than 0, including a partial value such as 0.4 mid-animation, goes to
        // 0.
        val target = when (progress) {
            0f -> 1f
            else -> 0f
        }
        if (progress != target) {
            progress = target
            postInvalidateOnAnimation()
        }
    }

    /**
     * Accepts the track drawable so its invalidations reach this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || who == trackDrawable

    /**
     * The track is kept in the view's pressed, focused and other drawable states.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        trackDrawable.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        trackDrawable.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        trackDrawable.setHotspot(x, y)
    }

    /**
     * Stops any running animation without its callback and jumps progress to 0 or 1.
     */
    override fun setChecked(checked: Boolean) {
        runningAnimator?.removeAllListeners()
        runningAnimator?.cancel()
        val target = if (checked) 1f else 0f
        if (progress != target) {
            progress = target
            postInvalidateOnAnimation()
        }
    }

    private fun setProgress(progress: Float) {
        if (this.progress != progress) {
            this.progress = progress
            postInvalidateOnAnimation()
        }
    }

    /**
     * Returns the widest line's width truncated to Int, or 0 when the layout has no lines.
     */
    private val StaticLayout.maxLineWidth: Int
        inline get() {
            var maxWidth = 0f
            var index = 0
            val lineCount = lineCount
            if (lineCount > 0) {
                do {
                    maxWidth = maxWidth.coerceAtLeast(this.getLineWidth(index))
                    ++index
                } while (index < lineCount)
            }

            return maxWidth.toInt()
        }

    // Runs the given statement, then drops events that reached the retry limit.
    public class StatementRunner : SQLiteEventStore.Function<Any?, Any?> {
        private var statement: String? = null

        private constructor()

        public constructor(statement: String?) {
            this.statement = statement
        }

        /**
         * The input is cast to SQLiteDatabase, which throws ClassCastException for anything else.
         * Each compiled statement is closed by use, the retry-limit delete always runs second, and
         * the result is always null.
         */
        override fun apply(input: Any?): Any? {
            val database = input as SQLiteDatabase
            database.compileStatement(statement).use { it.execute() }
            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").use { it.execute() }
            return null
        }
    }
}
