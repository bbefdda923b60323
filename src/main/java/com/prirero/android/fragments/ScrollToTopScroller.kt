package com.prirero.android.fragments

import android.content.Context
import o.setConstraintSet

/**
 * Started by ScrollableNavFragment with target position 0 to smooth-scroll a list back to its top.
 */
class ScrollToTopScroller(context: Context) : setConstraintSet(context) {

    override fun IconCompatParcelizer(): Int {
        return -1
    }
}
