/*
 * Turns a list index into the mapper's possibly null result for the question at that index.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class ItemInvokeFunction(
    private val mapper: (Question) -> Any?,
    private val questions: List<Question>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(questions[index])
}
