/*
 * Adapts a header click into the given key callback, passing the header's own key.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

class HeaderClickHandler(
    private val onClick: (DiagnosticsKey) -> Unit,
    private val header: DiagnosticsPreference.Header
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onClick(header.key)
    }
}
