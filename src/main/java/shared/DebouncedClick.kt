package shared

import android.view.View
import ui.ThrottledClickListener

/** Runs [action] on a click, ignoring clicks that come sooner than [intervalMillis] after the last one. */
fun View.setOnDebouncedClickListener(intervalMillis: Long = 500, action: () -> Unit) =
    setOnClickListener(ThrottledClickListener(intervalMillis, action))
