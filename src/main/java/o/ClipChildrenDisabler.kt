package o

import android.view.ViewGroup

/**
 * Lets the view draw outside its parent; does nothing without a ViewGroup parent.
 */
object ClipChildrenDisabler : Function1<FloatingView, Unit> {
    override fun invoke(view: FloatingView) {
        (view.parent as? ViewGroup)?.clipChildren = false
    }
}
