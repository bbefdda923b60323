package o

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class AnimateEventCollector(
    private val set: MutableList<AnimationTargetKind.Marker>,
    private val shared: MutableState<Boolean>
) : FlowCollector<AnimationEvent> {

    override suspend fun emit(value: AnimationEvent) {
        // A list, not a set: a Marker added twice needs two Removals before the flag clears.
        when (value) {
            is AnimationTargetKind.Marker -> set.add(value)
            is AnimationTargetKind.Removal -> set.remove(value.target)
        }
        shared.value = set.isNotEmpty()
    }
}
