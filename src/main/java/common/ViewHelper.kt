package common

import android.view.View

/** Shows and hides the event list's views. */
object ViewHelper {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
