/*
 * Function0 that resolves a ViewModelStore lazily: each call asks the wrapped provider for an
 * owner and returns that owner's store.
 */
package com.prirero.android.eventlist

import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val provider: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return provider.invoke().viewModelStore
    }
}
