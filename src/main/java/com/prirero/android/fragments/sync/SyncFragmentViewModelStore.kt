/*
 * Hands out the host activity's ViewModelStore, so sync ViewModels are shared across fragments and
 * outlive this one.
 */
package com.prirero.android.fragments.sync

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SyncFragmentViewModelStore(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
