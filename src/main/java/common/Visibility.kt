package common

import android.view.View

/** Hides [view] and frees its space. */
fun gone(view: View) {
    view.visibility = View.GONE
}

/** Shows [view]. */
fun visible(view: View) {
    view.visibility = View.VISIBLE
}

/** Shows [view] when [show] holds, else hides it and frees its space. */
fun visibleOrGone(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}
