/*
 * Shared no-op callback that accepts a view and ignores it.
 */
package o

import android.view.View

object IgnoreView : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
