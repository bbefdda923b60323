/*
 * Registers one lazy-list item per question, keyed by question id, and draws each as a row with
 * its divider.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListContent(
    private val questions: List<Question>,
    private val title: String,
    private val onSelect: (String) -> Unit,
    private val actions: ActionItems
) : (ListItemsScope) -> Unit {
    override fun invoke(scope: ListItemsScope) {
        val questions = this.questions
        val title = this.title
        val onSelect = this.onSelect
        val actions = this.actions

        // Ids must be unique, because duplicate keys make the lazy list fail, and every item gets
        // a null content type.
        scope.items(
            count = questions.size,
            key = ItemMapFunction(QuestionIdFunction, questions),
            contentType = ItemInvokeFunction(NullItemFunction, questions)
        ) {
            QuestionItemContent(questions, it, title, onSelect, actions)
        }
    }
}
