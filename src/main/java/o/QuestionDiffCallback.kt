package o

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Question

/** Q&A rows: the same question is the same id; its row is redrawn when any field changed. */
class QuestionDiffCallback : DiffUtil.ItemCallback<Question>() {
    override fun areItemsTheSame(oldItem: Question, newItem: Question) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Question, newItem: Question) = oldItem == newItem
}

/** Participant rows: the same participant is the same pid. */
class ParticipantDiffCallback : DiffUtil.ItemCallback<Participant>() {
    override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.pid == newItem.pid

    override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
}
