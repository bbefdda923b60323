/*
 * Collects an interaction source's events into a fresh list, so the shared state shows whether any
 * hover is active.
 */
package o

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

suspend fun InteractionSource.animateEvents(
    shared: MutableState<Boolean>
) {
    val set: MutableList<HoverInteraction.Enter> = mutableListOf()
    this.interactions.collect(AnimateEventCollector(set, shared))
}
