package shared

import android.content.ContextWrapper
import android.view.View
import com.prirero.android.PrireRoActivity

/** The attachment block's view helpers. */
object ViewUtils {
    /** The app's activity that shows [view], found through the view's context wrappers; null if none. */
    @JvmStatic
    fun getPrireRoActivity(view: View): PrireRoActivity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is PrireRoActivity) return context
            context = context.baseContext
        }
        return null
    }

    /** A click listener that ignores further taps for [intervalMillis] after each handled one. */
    @JvmStatic
    fun safeSetDebouncedClickListener(view: View, intervalMillis: Long, action: () -> Unit) =
        view.setOnDebouncedClickListener(intervalMillis, action)
}
