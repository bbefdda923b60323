/*
 * Smoothly scrolls the lazy list to index questions.size, which is one past the last question.
 */
package o

import androidx.compose.foundation.lazy.LazyListState
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionCountCoroutine(
    private val state: LazyListState,
    private val questions: List<Question>
) {
    suspend fun invoke() {
        state.animateScrollToItem(questions.size)
    }
}
