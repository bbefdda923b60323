/*
 * Single-argument callback that ignores its argument and runs the stored no-argument onPress
 * callback.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TapPressSuspendDismiss(private val onPress: Function0<Unit>) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        onPress()
    }

}
