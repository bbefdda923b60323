/*
 * Returns the ViewModelStore of the owner that getOwner supplies, calling getOwner again on each
 * invoke so the owner is looked up only when needed.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter(
        private val getOwner: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = getOwner().viewModelStore
}
