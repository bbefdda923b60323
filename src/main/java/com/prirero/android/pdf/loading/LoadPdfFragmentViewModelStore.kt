/*
 * Wraps a ViewModelStoreOwner factory as a function returning that owner's ViewModelStore, calling
 * the factory again on each invocation.
 */
package com.prirero.android.pdf.loading

import androidx.lifecycle.ViewModelStoreOwner as ViewModelStoreOwnerRef
import androidx.lifecycle.ViewModelStore as ViewModelStoreRef

class LoadPdfFragmentViewModelStore(private val initializer: () -> ViewModelStoreOwnerRef): () -> ViewModelStoreRef {

    override fun invoke(): ViewModelStoreRef { return initializer().viewModelStore }

}
