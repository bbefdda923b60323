/*
 * Adds the onAvailable callback to an InspectorInfo's properties under the key
 * onPinnableParentAvailable, so inspection tooling can show it.
 */
package o

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElement

class PinnableParentRegistrar(private val onAvailable: (Any?) -> Unit) : Function1<InspectorInfo, Unit> {
    override fun invoke(holder: InspectorInfo) {
        holder.properties.set("onPinnableParentAvailable", onAvailable)
    }
}
