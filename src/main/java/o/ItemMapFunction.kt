/*
 * Turns a list index into a non-null value by mapping the question at that index.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class ItemMapFunction(
    private val mapper: (Question) -> Any,
    private val questions: List<Question>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(questions[index])
}
