package common

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object ViewHeightAnimator {
    /**
     * Animates the view's height from its current height to the given height.
     */
    fun animateHeight(v: View, vh: Int) {
        // The animation starts from the last laid-out height. For example, 0 to 300 grows the view
        // over 1000 ms, slowing near the end.
        val vheight = v.height
        val targetheight = vh
        // Made visible first so that growth from a hidden state can be seen.
        v.visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(vheight, targetheight)

        // Update Height
        animator.addUpdateListener { valueAnimator ->
            val layoutParams = v.layoutParams
            // Requires the view to already have layout params.
            layoutParams.height = valueAnimator.animatedValue as Int
            v.requestLayout()
        }

        animator.interpolator = DecelerateInterpolator()
        // Set Speed
        animator.duration = 1000

        animator.start()
    }
}
