package o

import android.view.View
import android.widget.PopupMenu

/**
 * Helper listener to display a [PopupMenu].
 */
class PopupMenuClickListener(
    private val menu: PopupMenu
) : View.OnClickListener {
    /**
     * The clicked view is ignored and may be null.
     */
    override fun onClick(v: View?) {
        menu.show()
    }
}
