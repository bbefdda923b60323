package o

import androidx.lifecycle.ViewModel
import app.VirtualSessionUseCaseImpl
import app.submitPollVote

/** The poll dialog's model: a chosen answer is voted on the live stream's open poll. */
class PollViewModel(private val useCase: VirtualSessionUseCaseImpl) : ViewModel() {
    suspend fun submitAnswer(answer: String) = submitPollVote(useCase, answer)
}
