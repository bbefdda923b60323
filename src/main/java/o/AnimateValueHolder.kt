/*
 * Holds one composition local of EditCommandFactory.State, compared structurally.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

object AnimateValueHolder {
    /**
     * With no provider above, the default comes from ProviderLambda, so readers get a new State.
     */
    private val holder: ProvidableCompositionLocal<EditCommandFactory.State> = compositionLocalOf(
        structuralEqualityPolicy(),
        ProviderLambda
    )

    fun instance(): ProvidableCompositionLocal<EditCommandFactory.State> = holder
}
