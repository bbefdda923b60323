/*
 * Maps every question to null, so all list items share one content type.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

object NullItemFunction : (Question) -> Any? {
    override fun invoke(question: Question): Any? = null
}
