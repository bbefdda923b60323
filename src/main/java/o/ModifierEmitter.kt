package o

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

/** Hover enter/exit of the hover loop: one Enter at a time, each Exit pairs with the stored Enter. */
internal object ModifierEmitter {

    suspend fun emitEnter(interactions: MutableInteractionSource, state: MutableState<HoverInteraction.Enter?>) {
        if (state.value == null) {
            val enter = HoverInteraction.Enter()
            interactions.emit(enter)
            state.value = enter
        }
    }

    suspend fun emitExit(state: MutableState<HoverInteraction.Enter?>, interactions: MutableInteractionSource) {
        val enter = state.value ?: return
        interactions.emit(HoverInteraction.Exit(enter))
        state.value = null
    }
}
