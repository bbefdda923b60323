package ui

import android.view.View

/** The counterpart of [show]: the view leaves the layout. */
fun View.hide() {
    visibility = View.GONE
}
