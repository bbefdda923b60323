package o

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** Leaving composition ends a hover still in progress: its Exit is sent without suspending. */
internal class EnterExitModifierCollector(
    private val state: MutableState<HoverInteraction.Enter?>,
    private val interactions: MutableInteractionSource,
) : DisposableEffectResult {
    override fun dispose() {
        val enter = state.value ?: return
        interactions.tryEmit(HoverInteraction.Exit(enter))
        state.value = null
    }
}
