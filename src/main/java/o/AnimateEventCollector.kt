/*
 * Tracks hover enters not yet matched by an exit, and publishes whether any remain into shared
 * boolean state.
 */
package o

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class AnimateEventCollector(
    private val set: MutableList<HoverInteraction.Enter>,
    private val shared: MutableState<Boolean>
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        when (value) {
            is HoverInteraction.Enter -> set.add(value)
            is HoverInteraction.Exit -> set.remove(value.enter)
        }
        // This is recomputed after every emission, so the state stays true until each Enter is
        // removed by its Exit.
        shared.value = set.isNotEmpty()
    }
}
