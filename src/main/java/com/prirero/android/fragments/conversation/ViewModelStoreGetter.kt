package com.prirero.android.fragments.conversation

import o.ViewModelStoreOwnerRef
import common.ViewModelStoreRef

internal class ViewModelStoreGetter(
        private val getOwner: () -> ViewModelStoreOwnerRef
) : () -> ViewModelStoreRef {
    override fun invoke(): ViewModelStoreRef = getOwner().viewModelStore
}
