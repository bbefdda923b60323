/*
 * Semantics block that sets a test tag and a click action on the receiver. The action runs onPress
 * and returns true, marking the click as handled.
 */
package o

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.testTag
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TapPressTypeHandler(
    private val tag: String,
    private val onPress: Function0<Unit>
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val type = p1 as SemanticsPropertyReceiver
        type.testTag = tag
        type.onClick(action = TapPressAction(onPress)::invoke)
    }

}
