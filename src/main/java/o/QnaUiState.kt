/*
 * Immutable snapshot of Q&A screen state: questions, an optional highlighted one, and display
 * strings.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

data class QnaUiState(
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question?,
    val questions: List<Question>,
    val emptyString: String,
    val eventImageUrl: String
)
