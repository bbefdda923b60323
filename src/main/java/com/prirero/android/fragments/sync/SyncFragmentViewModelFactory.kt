/*
 * Hands out the host activity's default ViewModel factory, so ViewModels are created at activity
 * scope.
 */
package com.prirero.android.fragments.sync

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SyncFragmentViewModelFactory(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
