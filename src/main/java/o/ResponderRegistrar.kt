/*
 * An inspector callback that records the bring-into-view responder under the property name
 * "responder".
 */
package o

import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElement

class ResponderRegistrar(
    private val responder: BringIntoViewResponder
) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        info.properties.set("responder", responder)
    }
}
