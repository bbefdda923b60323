/*
 * Ignores clicks that arrive within intervalMillis of the last handled one; ignored clicks do not
 * restart that window.
 */
package ui

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    private val intervalMillis: Long,
    private val action: () -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMillis) {
            return
        }
        action()
        // The time is taken after action returns, so a slow action pushes the window later.
        lastClickTime = SystemClock.elapsedRealtime()
    }

}
