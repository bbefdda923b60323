package common

import android.view.View

/** A child of a scrolling strip that the strip scrolls to (the event list's filters). */
class ScrollableView(val view: View)
