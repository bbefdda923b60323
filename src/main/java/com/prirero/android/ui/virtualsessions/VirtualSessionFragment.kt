/*
 * Holds a VirtualSessionViewModel and a listener that shows or hides the toolbar on request, and
 * on session close clears keep-screen-on and refreshes the view model.
 */
package com.prirero.android.ui.virtualsessions

import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import o.VirtualSessionListener
import o.VirtualSessionViewModel
import o.setKeepScreenOn
import ui.setVisibleOrGone

class VirtualSessionFragment : Fragment() {

    /**
     * Must be assigned before onSessionClosed runs, since that callback reads it.
     */
    lateinit var viewModel: VirtualSessionViewModel

    class SessionCallbacks(private val binding: FragmentVirtualSessionBinding, private val fragment: VirtualSessionFragment) : VirtualSessionListener {

        override fun onToolbarVisibilityChanged(isVisible: Boolean) {
            binding.toolbar.setVisibleOrGone(isVisible)
        }

        override fun onRefresh() {
        }

        override fun onSessionClosed() {
            fragment.activity.setKeepScreenOn(false)
            fragment.viewModel.refresh()
        }
    }
}
