/*
 * A DiagnosticsKey callback whose invoke ignores its key and does nothing.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.internal.Lambda

object NoOpKeyCallback : Lambda<Unit>(1), (DiagnosticsKey) -> Unit {

    override fun invoke(diagnosticsKey: DiagnosticsKey) {
    }
}
