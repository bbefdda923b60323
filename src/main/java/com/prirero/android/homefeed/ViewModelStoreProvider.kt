package com.prirero.android.homefeed

import o.ViewModelStoreOwnerRef
import shared.ViewModelStoreRef

/**
 * Looks the owner up on every call and returns its current viewModelStore.
 */
class ViewModelStoreProvider(
    private val ownerProvider: () -> ViewModelStoreOwnerRef
) : () -> ViewModelStoreRef {
    override fun invoke(): ViewModelStoreRef = ownerProvider.invoke().viewModelStore
}
