package common

import android.animation.Animator
import android.view.View

/** A view with its show and hide animators; prepare() points both at the view before a run. */
class VisibilityAnimation(val view: View, val showAnimator: Animator, val hideAnimator: Animator) {
    fun prepare() {
        showAnimator.setTarget(view)
        hideAnimator.setTarget(view)
    }
}
