/*
 * Suspends while copying the label picked by PreferredLabelLambda into currentPage. The label is
 * read again after each snapshot state change, repeated values are dropped, and it runs until
 * cancelled.
 */
package o

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectLabels(
    focusable: LazyListState, currentPage: MutableState<String?>,
    preferredLabels: List<String>
){
    snapshotFlow(
        PreferredLabelLambda(focusable, currentPage, preferredLabels)
    ).distinctUntilChanged().collect(StringCollector(currentPage))
}
