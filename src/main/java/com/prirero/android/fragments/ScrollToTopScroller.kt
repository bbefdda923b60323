/*
 * Smooth scroller whose vertical snap preference of -1, SNAP_TO_START, stops with the target item
 * at the top.
 */
package com.prirero.android.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollToTopScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
