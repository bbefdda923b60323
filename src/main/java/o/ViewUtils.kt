package o

import android.view.View

/** View helpers of the conversation rows. */
object ViewUtils {

    /** Shows [view] when [visible], otherwise takes it out of the layout; with no flag it is hidden. */
    @JvmStatic
    @JvmOverloads
    fun update(view: View, visible: Boolean = false) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
