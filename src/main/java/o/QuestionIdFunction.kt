/*
 * Uses each question's id as its value, which serves as the list item key.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

object QuestionIdFunction : (Question) -> Any {
    override fun invoke(question: Question): Any = question.id
}
