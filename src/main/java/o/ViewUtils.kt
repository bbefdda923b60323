package o

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

/** View helpers of the conversation rows. */
object ViewUtils {

    /** Shows [view] when [visible], otherwise takes it out of the layout; with no flag it is hidden. */
    @JvmStatic
    @JvmOverloads
    fun update(view: View, visible: Boolean = false) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = update(view, visible)

    /** Gives [label] a rounded background, to be tinted, with room around its text. */
    @JvmStatic
    fun styleLabel(label: TextView) {
        val density = label.resources.displayMetrics.density
        label.background = GradientDrawable().apply { cornerRadius = 4 * density; setColor(Color.WHITE) }
        val padding = (8 * density).toInt()
        label.setPadding(padding, padding / 2, padding, padding / 2)
    }
}

/** Shows the view when [shown], otherwise takes it out of the layout. */
fun View.showIf(shown: Boolean) = ViewUtils.setVisible(this, shown)

/** Shows the view when [shown], otherwise hides it and keeps its place. */
fun View.revealIf(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.INVISIBLE
}
