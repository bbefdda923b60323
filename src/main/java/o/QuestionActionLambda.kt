package o

import com.prirero.android.ui.virtualsessions.model.Question

/**
 * Applies the fill size to the receiver and links its edges to the parent. The start edge
 * follows [action] when a [question] is present.
 */
class QuestionActionLambda internal constructor(private val question: Question?, private val action: LayoutScope.ProfileList) : (ListenerHost) -> Unit {
    override fun invoke(holder: ListenerHost) {
        holder.width = EventParcel.fill

        // With a question, the start edge follows the action's end edge; without one, it follows
        // the parent's start edge.
        val originalAction = if (question != null) action.end else holder.onChipClickedEvent.start

        holder.start.linkTo(originalAction)
        holder.end.linkTo(holder.onChipClickedEvent.end)
        holder.top.linkTo(holder.onChipClickedEvent.top)
        holder.bottom.linkTo(holder.onChipClickedEvent.bottom)
    }
}
