/*
 * A no-argument callback that passes the bound poll answer's id to onClick.
 */
package o

import com.prirero.android.ui.virtualsessions.model.PollAnswer

internal class PollAnswerClickAction(
    private val onClick: (String) -> Unit,
    private val answer: PollAnswer
) : () -> Unit {

    override fun invoke() {
        onClick(answer.id)
    }
}
