/*
 * Gives nav fragments a scroll-to-top action. While the fragment is resumed, it listens on the
 * local broadcast manager for the bottom navigation re-tap action and smoothly scrolls its
 * recycler view to position 0. Subclasses supply the recycler view.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.NavDoc
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.NavDocView
import o.report

abstract class ScrollableNavFragment<ND : NavDoc, V : NavDocView<*, *>> : NavFragment<ND, V>() {

    /**
     * May be null, in which case a scroll request does nothing.
     */
    protected abstract val recyclerView: RecyclerView?

    /** Receives a scroll-to-top Intent when the active bottom navigation tab is tapped again. */
    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                scrollToTop()
            } catch (e: Exception) {
                e.report("Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val filter = IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(scrollToTopReceiver, filter)
    }

    override fun onPause() {
        // Unregisters before super.onPause, matching the registration in onResume, so the receiver
        // is active only while the fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(scrollToTopReceiver)

        super.onPause()
    }


    // region ----- Private -----


    private fun scrollToTop() {
        val scroller = ScrollToTopScroller(requireContext())

        scroller.targetPosition = 0

        // If the recycler view or its layout manager is missing, the scroll is skipped.
        recyclerView?.layoutManager?.startSmoothScroll(scroller)
    }


    // endregion ----- Private -----
}
