/*
 * Makes params visible only when the provider's height is a specified Dp, and hides them for
 * Dp.Unspecified.
 */
package o

import androidx.compose.ui.unit.Dp

internal class CursorVisibilityToggle(private val provider: HeightProvider) : Function1<TextParams, Unit> {
    override fun invoke(params: TextParams) {
        val height = provider.height()
        params.setVisible(height != Dp.Unspecified)
    }
}
