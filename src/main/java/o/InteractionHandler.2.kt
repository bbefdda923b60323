/*
 * Declares callbacks for polls, questions, elapsed seconds, a dot flag and an id; default
 * arguments on two methods let callers omit most parameters.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.Poll
import com.prirero.android.ui.virtualsessions.model.Question

interface InteractionHandler {

    fun handlePoll(label: Poll, isJoin: Boolean)
    fun handleInteractions(isCallVisible: Boolean = false, callSeconds: Long = 0, loadingState: Interaction? = null)
    fun handleQuestion(question: Question, isInsertion: Boolean)
    fun handleSeconds(seconds: Long)
    fun handleDot(isDot: Boolean)
    fun handleQuestions(isLoading: Boolean = false, pollSessionId: Long = 0, surveys: List<Question> = emptyList(), isOnline: Boolean = false)
    fun handleId(iD: Long)

    /**
     * Mapper that returns its input unchanged; apply casts to MappedItem, so null or any other
     * type fails with an exception.
     */
    class IdentityMapper : ItemMapper {
        override fun map(item: MappedItem): MappedItem = item

        override fun apply(value: Any?): Any = map(value as MappedItem)
    }
}
