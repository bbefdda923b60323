/*
 * Supplies a height backed by a FloatState, and hosts a static helper that builds translation
 * animators for transitions. animate and TranslationListener share state through the
 * R.id.transition_position tag on the start view. A cancelled animation stores its position there,
 * and the next animate call resumes from that position. Each new listener clears the tag when it
 * is created.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.os.Build
import android.view.View
import com.prirero.vibaa17.R

class DrawerController(
    defaultHeight: Int,
    private val isDeployed: (DividerState) -> Boolean
) : HeightProvider {

    /**
     * height reads offset.state.height on every access.
     */
    val offset: FloatState = StateFactory.create(DividerState.of(defaultHeight), null)

    override val height: Int
        get() = offset.state.height

    companion object {
        @JvmStatic
        internal fun animate(
            view: View,
            startValues: ViewPosition,
            endX: Int, endY: Int,
            startX: Float, startY: Float,
            endTranslationX: Float, endTranslationY: Float,
            interpolator: TimeInterpolator,
            transition: Transition
        ): Animator? {
            var translationX = startX
            var translationY = startY
            // Continue from the position stored by a previously cancelled animation, if any.
            val initialTranslationX = view.translationX
            val initialTranslationY = view.translationY
            val position: IntArray? = startValues.view.getTag(R.id.transition_position) as IntArray?
            if (position != null) {
                // Example: a stored x of 300 with endX 250 and a current translationX of 10 gives
                // a starting translationX of 60.
                translationX = position[0] - endX + initialTranslationX
                translationY = position[1] - endY + initialTranslationY
            }
            // Initial placement and interruption
            val xChange = Math.round(translationX - initialTranslationX)
            val yChange = Math.round(translationY - initialTranslationY)
            view.translationX = translationX
            view.translationY = translationY
            // There is nothing to animate when the start already equals the end, and the view
            // stays at that translation.
            if (translationX == endTranslationX && translationY == endTranslationY) {
                return null
            }
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translationX, endTranslationX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY, endTranslationY)
            )
            val listener = TranslationListener(
                view, startValues.view, endX + xChange, endY + yChange,
                initialTranslationX, initialTranslationY
            )
            transition.addListener(listener)
            animator.addListener(listener)
            // addPauseListener is only available from API 19.
            if (Build.VERSION.SDK_INT >= 19) {
                animator.addPauseListener(listener)
            }
            animator.interpolator = interpolator
            return animator
        }
    }

    private class TranslationListener(
        private val target: View,
        private val startViewProxy: View,
        endX: Int,
        endY: Int,
        private val startX: Float,
        private val startY: Float
    ) : AnimatorListenerAdapter(), Transition.Listener {
        /**
         * The end location minus the translation at creation, so offsetX plus the current
         * translation gives the position to store. Continuing the example, 300 minus 60 gives 240.
         */
        private val offsetX: Int = endX - Math.round(target.translationX)
        private val offsetY: Int = endY - Math.round(target.translationY)
        private var pausedX = 0f
        private var pausedY = 0f
        private var cachedPosition: IntArray?

        init {
            // Takes any stored position and clears the tag, so it is not reused while this
            // animation runs.
            cachedPosition = startViewProxy.getTag(R.id.transition_position) as IntArray?
            cachedPosition?.let {
                startViewProxy.setTag(R.id.transition_position, null)
            }
        }

        /**
         * Saves where the view was when the animation was cancelled, reusing the cached array if
         * there is one, so the next animate call starts from there.
         */
        override fun onAnimationCancel(animation: Animator) {
            var position: IntArray = cachedPosition ?: intArrayOf(0, 0)
            position[0] = Math.round(offsetX + target.translationX)
            position[1] = Math.round(offsetY + target.translationY)
            startViewProxy.setTag(R.id.transition_position, position)
            cachedPosition = position
        }

        /**
         * While paused, the view shows its original translation, and the in-progress values are
         * kept for onAnimationResume.
         */
        override fun onAnimationPause(animator: Animator) {
            pausedX = target.translationX
            pausedY = target.translationY
            target.translationX = startX
            target.translationY = startY
        }

        override fun onAnimationResume(animator: Animator) {
            target.translationX = pausedX
            target.translationY = pausedY
        }

        override fun onTransitionStart(transition: Transition) {}
        /**
         * Restores the translation the view had before animate and unregisters, so later
         * transitions do not call this listener.
         */
        override fun onTransitionEnd(transition: Transition) {
            target.translationX = startX
            target.translationY = startY
            transition.removeListener(this)
        }

        override fun onTransitionCancel() {}
        override fun onTransitionPause() {}
        override fun onTransitionResume() {}
    }
}
