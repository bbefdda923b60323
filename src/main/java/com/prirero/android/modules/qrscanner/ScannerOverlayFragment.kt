/*
 * Shows a translated progress label over the scanner and shows or hides a loading group to match
 * the loading flag of each state the view model emits. The view model must be passed to
 * withViewModel before the view is created. If it is still null at that point, no states are
 * collected and the group keeps the visibility its layout gives it. The binding exists only
 * between onViewCreated and onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import shared.TranslationRegistry
import shared.ScannerViewModel

/**
 * Overlay with status of the scan
 */
internal class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation) {

    private var _binding: FragmentScannerAnimationBinding? = null
        private set

    /**
     * Throws if read before onViewCreated or after onDestroyView, because the backing field is
     * null outside that window.
     */
    private val binding get() = _binding!!

    private var viewModel: ScannerViewModel? = null

    fun withViewModel(scannerViewModel: ScannerViewModel) {
        viewModel = scannerViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerAnimationBinding.bind(view)

        with(binding) {
            scanningLabel.text = TranslationRegistry.current().translate("scanner_nav.progress")

            // Collection belongs to the view's lifecycle scope, so it ends when the view is
            // destroyed and no stale binding is touched.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel?.state
                    ?.map { it.loading }
                    ?.onEach { isLoading ->
                        TransitionManager.beginDelayedTransition(cameraSurfaceFrame)

                        binding.loadingGroup.isVisible = isLoading
                    }
                    ?.launchIn(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        viewModel = null
    }

}
