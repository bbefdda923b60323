/*
 * Works out which preferred label the list is showing. While a scroll is in progress, or when zoom
 * is configured, it keeps the current value. Otherwise it drops partly visible edge items and
 * returns the first remaining key found in preferedLabels.
 */
package o

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class PreferredLabelLambda(
    private val state: LazyListState,
    private val currentPage: MutableState<String?>,
    private val preferedLabels: List<String>
) : () -> String? {
    override fun invoke(): String? {
        if (state.isScrollInProgress || GrantedConsentProvider.isZoomConfigured()) return currentPage.value

        val list = state.layoutInfo.visibleItemsInfo.toMutableList()
        val viewport = state.layoutInfo
        val viewportEnd = viewport.viewportEndOffset
        val viewportStart = viewport.viewportStartOffset

        // Skip items at the edges that are only partly inside the viewport.
        if (list.isNotEmpty() &&
            (list.last().offset + list.last().size) *
            0.85 > viewportEnd
        ) list.removeLast()
        // With viewportStart 0, an item at offset -20 gives -17 and is dropped, while one at
        // offset 0 stays.
        if (list.firstOrNull()?.let { it.offset * 0.85 < viewportStart } == true
        ) list.removeFirst()

        val chosen = list.firstOrNull { it.key in preferedLabels }
        // A matching key that is not a String gives null.
        return (chosen?.key as? String)

    }
}
