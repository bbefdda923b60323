/*
 * Draws one question row from the list, then a thin divider under it.
 */
package o

import androidx.compose.runtime.Composable
import com.prirero.android.ui.virtualsessions.model.Question

@Composable
fun QuestionItemContent(
    questions: List<Question>,
    index: Int,
    title: String,
    onSelect: (String) -> Unit,
    actions: ActionItems
) {
    val question = questions[index]
    QuestionRow(
        question = question,
        title = title,
        onSelect = onSelect
    )

    // This needs at least two action items, because the second item's label serves as the divider
    // colour.
    divider(
        color = actions.items[1].label,
        thickness = DimensionConverter.dp(0.5f)
    )
}
