/*
 * Works like the hover collector for animation events: markers are added, removals drop their
 * target, and the state shows whether any marker remains.
 */
package o

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class AnimateToEventCollector(
    private val set: MutableList<SpringEventKind.Marker>,
    private val shared: MutableState<Boolean>
) : FlowCollector<AnimationEvent> {

    override suspend fun emit(value: AnimationEvent) {
        when (value) {
            is SpringEventKind.Marker -> set.add(value)
            is SpringEventKind.Removal -> set.remove(value.target)
        }
        shared.value = set.isNotEmpty()
    }
}
