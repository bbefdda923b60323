/*
 * Navigates from a sync screen to the event list or the landing page, depending on fromEventList.
 * Every back-stack entry up to and including nav_graph is popped first. It is a plain () -> Unit,
 * so it can be passed wherever a callback is expected.
 */
package com.prirero.android.fragments.sync

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.prirero.android.activation.landingpage.LandingPageFragment
import com.prirero.android.eventlist.EventListFragment

import com.prirero.vibaa17.R

import common.ErrorReporter.reportError

internal class ShowErrorDialogAction(
        private val fromEventList: Boolean,
        private val fragment: SyncFragment
) : () -> Unit {

    override fun invoke() {
        val destination = if (fromEventList) {
            EventListFragment.buildArgs(false)
        } else {
            LandingPageFragment.buildArgs()
        }
        try {
            // Popping up to and including nav_graph stops Back from returning to the sync screen.
            // Navigation errors, such as a fragment with no NavController, are reported instead of
            // thrown.
            fragment.findNavController().navigate(
                    destination,
                    NavOptions.Builder()
                            .setPopUpTo(R.id.nav_graph, true, false)
                            .build()
            )
        } catch (exception: Exception) {
            reportError(exception)
        }
    }
}
