/*
 * Wraps a no-argument callback as a lambda that runs it and then returns true.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TapPressAction(private val onPress: Function0<Unit>) : Lambda<Boolean>(0), Function0<Boolean> {

    override fun invoke(): Boolean {
        onPress.invoke()
        return true
    }
}
