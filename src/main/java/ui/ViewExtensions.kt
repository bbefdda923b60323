/*
 * Kotlin extensions for Android views: visibility toggles, value animators for position, scale and
 * alpha, throttled click and text listeners, window-inset handling that keeps the original
 * paddings, reparenting, and a walk up the context chain to the host PrireRoActivity. Click
 * throttling goes through ThrottledClickListener, while the text watcher keeps its own timestamp.
 */
package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.prirero.android.PrireRoActivity
import o.DeviceUtils.dpToPx

/**
 * Computed once, on first use of this file's top-level members, through dpToPx; defaultSize
 * returns this cached value.
 */
private val DEFAULT_SIZE = dpToPx(48.0f)

fun defaultSize(): Float {
    return (DEFAULT_SIZE)
}

// Passes the view's initial paddings to the listener each time insets are applied.
fun View.setInsetsListener(listener: (View, WindowInsetsCompat, Paddings) -> Unit) {
    // Captured once at call time, so every insets pass gets the original paddings rather than ones
    // an earlier pass already changed.
    val escape = Paddings(left = (paddingLeft), top = (paddingTop), right = (paddingRight), bottom = (paddingBottom))
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        listener(v, insets, escape)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // A detached view gets no insets pass, so the request waits for the first attach, and the
        // listener removes itself then.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

// Only the first two values are used; missing ones are filled with 0.
fun View.animateY(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    // The animator is returned unstarted; the caller must call start() and may set a duration
    // first.
    addUpdateListener { anim ->
        y = anim.animatedValue as Float
        requestLayout()
    }
}

fun View.animateScaleX(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    addUpdateListener { anim ->
        scaleX = anim.animatedValue as Float
        requestLayout()
    }
}

fun View.animateScaleY(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    addUpdateListener { anim ->
        scaleY = anim.animatedValue as Float
        requestLayout()
    }
}

fun View.animateAlpha(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    addUpdateListener { anim ->
        alpha = anim.animatedValue as Float
        requestLayout()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.fadeOutGone() {
    if (visibility == View.VISIBLE) {
        // Alpha goes back to 1 at the end, so a later show() makes the view visible again.
        animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                alpha = 1f
            }
        })
    } else {
        visibility = View.GONE
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        show()
    } else {
        makeGone()
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) {
        show()
    } else {
        makeInvisible()
    }
}

fun View.setThrottledClickListener(intervalMillis: Long = 500, action: () -> Unit) {
    setOnClickListener(ThrottledClickListener(intervalMillis, action))
}

fun EditText.addThrottledTextWatcher(
    intervalMillis: Long = 500L, onChanged: (String?) -> Unit
): TextWatcher {
    val textWatcher = object : TextWatcher {
        private var lastChangeTime = 0L

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Every change, reported or not, moves lastChangeTime, so a change is reported only
            // after a pause longer than intervalMillis. With 500 ms, changes at t, t+300 and t+600
            // report only t, and one at t+1200 reports again.
            if (SystemClock.elapsedRealtime() - lastChangeTime > intervalMillis) {
                onChanged(s.toString())
            }
            lastChangeTime = SystemClock.elapsedRealtime()
        }
    }
    addTextChangedListener(textWatcher)
    // Returned so the caller can remove it with removeTextChangedListener.
    return textWatcher
}

fun View.moveTo(container: ViewGroup) {
    val oldContainer = parent
    if (container != oldContainer) {
        (oldContainer as? ViewGroup)?.removeView(this)
        container.addView(this)
    }
}

fun Context?.findActivity(): PrireRoActivity? {
    var context: Context? = this
    // Walks down the chain of wrapped contexts. It stops with null at the first context that is
    // neither PrireRoActivity nor ContextWrapper.
    while (context != null) {
        if (context is PrireRoActivity) {
            return context
        }
        if (context is ContextWrapper) {
            context = context.baseContext
            continue
        }
        return null
    }
    return null
}

fun View.findActivity(): PrireRoActivity? {
    val context = this.context ?: return null
    return context.findActivity()
}
