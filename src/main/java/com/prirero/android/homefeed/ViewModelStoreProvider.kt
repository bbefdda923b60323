/*
 * Supplies a ViewModelStore lazily, asking ownerProvider for the owner again on every invoke and
 * returning its store.
 */
package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProvider.invoke().viewModelStore
}
