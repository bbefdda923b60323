/*
 * Reports whether a lazy list that has questions shows no items, or has scrolled so that its final
 * question is visible.
 */
package o

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.ui.virtualsessions.model.Question

class HasSeparatorLambda(
    private val state: LazyListState,
    private val questions: List<Question>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        val visibleInfo = state.layoutInfo.visibleItemsInfo
        // With five questions, last visible index 4 gives true, but index 0 never counts, even
        // when there is only one question.
        return (visibleInfo.isEmpty() && questions.isNotEmpty()) ||
            (questions.isNotEmpty() && lastVisibleIndex > 0 && lastVisibleIndex + 1 == questions.size)
    }
}
