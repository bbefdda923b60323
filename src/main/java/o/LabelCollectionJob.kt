package o

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectLabels(
    focusable: FocusableState, currentPage: FloatState<String?>,
    preferredLabels: List<String>
){
    // Recomputes the label on snapshot changes and writes it only when it differs; suspends until
    // cancelled.
    snapshotFlow(
        PreferredLabelLambda(focusable, currentPage, preferredLabels)
    ).distinctUntilChanged().collect(StringCollector(currentPage))
}
