/*
 * Renders Question items as Q&A rows. ListAdapter diffs submitted lists with QuestionDiffCallback.
 * Each bind fills the avatar, name, text and formatted send time. Contrast colors are applied only
 * when the contrast appearance isn't Default.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter as ListAdapterBase
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowQnaBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Question
import shared.AvatarHelper as ParticipantAvatar
import java.text.DateFormat
import java.util.Date

class QnaAdapter : ListAdapterBase<Question, QnaAdapter.ViewHolder>(QuestionDiffCallback()) {
    /**
     * Built once per adapter with the default locale's date and time style.
     */
    private val dateFormat = DateFormat.getDateTimeInstance()
    /**
     * The helper is fetched once, but its appearance is read again on every bind.
     */
    private val contrastHelper = AppServices.contrastModeHelper()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: RowQnaBinding = RowQnaBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_qna, parent, false)
        return ViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        // Derives the id from the string hash of the question id, so two distinct ids can map to
        // the same value.
        return getItem(position).id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            participantImage.background = ParticipantAvatar.fromQuestion(item)
            participantName.text = item.participant
                ?: AppServices.strings.getString("qna.input.anonymous") // use translation
            questionText.text = item.question
            // sent is in seconds and is converted to milliseconds, so a sent value of 90 becomes
            // Date(90000).
            questionTime.text = dateFormat.format(Date(item.sent * 1000L))
            // Contrast colors are set only when the appearance isn't Default. In Default mode the
            // row keeps the colors it already has.
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                // set contrast mode colors
                holder.itemView.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background2))
                participantName.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
                questionText.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
                questionTime.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
            }
        }
    }
}
