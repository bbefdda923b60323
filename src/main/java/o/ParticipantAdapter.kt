/*
 * Binds Participant items from a ListAdapter into rows inflated from row_participant, and
 * ParticipantDiffCallback decides which rows change when a new list is submitted. Each bound row
 * shows an avatar, the name or a localized anonymous label, and a subtitle that is hidden when
 * empty. Tapping a row passes its participant to the view model's selectParticipant. The contrast
 * helper is fixed at construction and supplies the row colors when its appearance is not Default.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Participant
import shared.AvatarHelper

class ParticipantAdapter private constructor(private val viewModel: VirtualSessionViewModel, private val helper: ContrastModeHelper) : ListAdapter<Participant, RecyclerView.ViewHolder>(ParticipantDiffCallback()) {
    /**
     * Callers get the helper from AppServices, while the private constructor lets it be passed in
     * directly.
     */
    public constructor(viewModel: VirtualSessionViewModel) : this(viewModel, AppServices.contrastModeHelper())

    /**
     * The id comes from the hash of pid, so the same pid maps to the same id across list updates.
     */
    override fun getItemId(position: Int): Long = getItem(position).pid.hashCode().toLong()

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ParticipantViewHolder(RowParticipantBinding.bind(LayoutInflater.from(group.context).inflate(R.layout.row_participant, group, false)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only because onCreateViewHolder creates nothing but
        // ParticipantViewHolder; any other holder type would throw.
        holder as ParticipantAdapter.ParticipantViewHolder
        val binding: RowParticipantBinding = holder.binding
        val participant: Participant = getItem(position)
        binding.participantImage.background = AvatarHelper.fromParticipant(participant)
        val participantName: TextView = binding.participantName
        // Participants without a name are shown as anonymous
        participantName.text = participant.participant ?: AppServices.strings.getString("qna.input.anonymous")

        binding.subtitle.text = participant.subtitle
        val subtitle: TextView = binding.subtitle
        val subtitleText: String? = participant.subtitle
        // Both null and "" hide the subtitle view.
        val hasSubtitle: Boolean = subtitleText != null && subtitleText.length > 0

        ViewUtils.setVisible(subtitle, hasSubtitle)
        // The listener is set again on every bind, so a recycled row reports its current
        // participant.
        binding.root.setOnClickListener { viewModel.selectParticipant(participant) }
        // Any appearance other than the default overrides the row colors
        if (helper.appearance != ContrastModeHelper.Appearance.Default) {
            binding.participantName.setTextColor(helper.getColor(ContrastModeColor.Foreground1))
            binding.subtitle.setTextColor(helper.getColor(ContrastModeColor.Foreground2))
            binding.root.setBackgroundColor(helper.getColor(ContrastModeColor.Background2))
        }

    }

    inner class ParticipantViewHolder(val binding: RowParticipantBinding) : RecyclerView.ViewHolder(binding.root)
}
