package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

suspend fun FragmentStrictMode.write.animateEvents(
    shared: MutableState<Boolean>
) {
    // Fresh list per call, so each collection starts with no active Markers.
    val set: MutableList<AnimationTargetKind.Marker> = mutableListOf()
    this.RemoteActionCompatParcelizer().collect(AnimateEventCollector(set, shared))
}
