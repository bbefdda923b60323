/*
 * Converts one payload map into a single Question and posts it through questionList(). Conversion
 * errors are reported through report() rather than thrown to the caller. invoke delegates to run,
 * so the task also works as a suspend CoroutineScope lambda.
 */
package o

import kotlinx.coroutines.CoroutineScope
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.utils.ObjectMapperFactory

class QuestionParseTask(private val payload: Map<String, Any>, private val viewModel: VirtualSessionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val question = ObjectMapperFactory.getObjectMapper().convertValue(
                payload,
                object : TypeReference<Question>() {}
            )
            viewModel.questionList().postValue(question)
        } catch (e: Exception) {
            e.report()
        }
    }
}
