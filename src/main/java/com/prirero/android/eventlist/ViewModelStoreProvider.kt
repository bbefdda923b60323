package com.prirero.android.eventlist

import kotlin.jvm.functions.Function0
import o.`TextFieldValue$Companion$Saver$2`
import o.`TextInputServiceAndroid$onImeActionPerformed$1`

class ViewModelStoreProvider(private val provider: Function0<`TextInputServiceAndroid$onImeActionPerformed$1`>) : Function0<`TextFieldValue$Companion$Saver$2`> {
    /**
     * The provider is called again on each invoke, so the store comes from whatever it returns at
     * call time.
     */
    override fun invoke(): `TextFieldValue$Companion$Saver$2` {
        return provider.invoke().viewModelStore
    }
}
