/*
 * Fills a meeting block's view from its content (title, location, long-form date, start and end
 * time, a status badge and participant avatars) and themes its text and background. setupBlockView
 * runs the base setup first. It then matches the content's status string case-insensitively
 * against MeetingStatusType labels to pick the badge tint and icon. Avatars go into a new
 * AvatarContainer that replaces whatever rightLayout held. Image results reach that container
 * later, through loader listener callbacks.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.prirero.vibaa17.R
import common.AppContext
import common.AvatarContainer
import o.BitmapUtils
import common.ImageLoader
import org.joda.time.DateTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.ViewHolder>() {

    override fun setupBlockView(): MeetingBlockCreator {

        super.setupBlockView()
        val context: Context = AppContext.current()

        viewHolder.titleView?.text = blockContent.title
        // The circle drawable is the badge shape; updateStatusImage then tints it and places the
        // status icon on top.
        viewHolder.statusImageView.background = context.resources.getDrawable(R.drawable.circle, null)

        ViewHolder.setTextOrHide(blockContent.location, viewHolder.locationView)
        ViewHolder.setTextOrHide(getDateFormatted(blockContent), viewHolder.dateView)
        ViewHolder.setTextOrHide(getStartAndEndTimeFormatted(blockContent), viewHolder.timeView)
        val status = blockContent.status
        // For example, "Maybe" or "YES" match their entries, while null, empty or any other text
        // matches nothing and falls back to UNKNOWN.
        val statusType: MeetingStatusType = MeetingStatusType.values().firstOrNull {
            MeetingStatusType.label(it).equals(status, ignoreCase = true)
        } ?: MeetingStatusType.UNKNOWN
        updateStatusImage(statusType)

        addParticipantsAvatar(AvatarContainer(context), blockContent.participants)
        return this
    }

    /**
     * MAYBE and every other type share the unknown color and question-mark icon, so they look the
     * same.
     */
    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        // first argument is a color resource id
        when (meetingStatusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(R.color.meeting_status_yes, R.drawable.ic_check)
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(R.color.meeting_status_no, R.drawable.ic_cross)
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(R.color.meeting_status_unknown, R.drawable.ic_question_mark)
            else -> setBackgroundTintAndImageDrawable(R.color.meeting_status_unknown, R.drawable.ic_question_mark)
        }
    }

    /**
     * backgroundColor must be a color resource id, and drawableRes a drawable resource id; both
     * are resolved through the current app context.
     */
    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context: Context = AppContext.current()
        viewHolder.statusImageView?.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        viewHolder.statusImageView?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }

    /**
     * Returns null unless both times are positive, which makes setTextOrHide hide the time view.
     * Times are epoch seconds, turned into milliseconds for Joda's default time zone; a 9:05 start
     * and 10:30 end give "09:05 - 10:30".
     */
    fun getStartAndEndTimeFormatted(blockContent: MeetingContent): String? {
        return blockContent
            .takeIf { it.startTime > 0 && it.endTime > 0 }
            ?.let {
                val startTime = DateTime(TimeUnit.SECONDS.toMillis(it.startTime))
                val endTime = DateTime(TimeUnit.SECONDS.toMillis(it.endTime))

                "${formatTime(startTime.hourOfDay, startTime.minuteOfHour)} - " +
                    formatTime(endTime.hourOfDay, endTime.minuteOfHour)
            }
    }

    /**
     * Only the start time matters; a zero or negative value gives null and hides the date view.
     * Otherwise the date uses the default locale's long style.
     */
    fun getDateFormatted(blockContent: MeetingContent): String? {
        return blockContent
            .takeIf { it.startTime > 0 }
            ?.let { java.text.SimpleDateFormat.getDateInstance(DateFormat.LONG).format(Date(TimeUnit.SECONDS.toMillis(it.startTime))) }
    }

    fun formatTime(hours: Int, minutes: Int): String {
        // Zero-pads both parts, so formatTime(9, 5) returns "09:05".
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * A blank image URL adds initials at once. Otherwise the avatar or fallback is added whenever
     * the loader calls back, and the container is attached once every load has been started, not
     * when they finish.
     */
    fun addParticipantsAvatar(avatarContainer: AvatarContainer, participantsList: List<MeetingParticipant>) {
        participantsList.forEach { participant ->
            if (participant.imageUrl.isBlank()) {
                avatarContainer.addInitials(getNameAndLastNameInitials(participant))
            } else {
                ImageLoader.load(
                    participant.imageUrl,
                    avatarContainer.context,
                    listener = object : ImageLoader.Listener() {
                        override fun onLoadingFailed(e: Exception) {
                            // On failure the first character of name is used as-is, without
                            // uppercasing; full initials are used only when name is empty. For
                            // name "anna" this gives "a", where a blank URL would give "AB" with
                            // last name "Berg".
                            avatarContainer.addInitials(participant.name.firstOrNull()?.toString() ?: getNameAndLastNameInitials(participant))
                        }

                        override fun onLoadingComplete(resource: Drawable) {
                            val bitmap = BitmapUtils.drawableToBitmap(resource)
                            avatarContainer.addAvatar(bitmap)
                        }
                    }
                )
            }
        }
        updateParticipantsContainerLayout(avatarContainer)
    }

    fun updateParticipantsContainerLayout(avatarContainer: AvatarContainer) {
        // Clearing first stops repeated setup calls from stacking several avatar containers.
        viewHolder.rightLayout?.removeAllViews()
        viewHolder.rightLayout?.addView(avatarContainer)
    }

    /**
     * For example, "ann" and "lee" give "AL". A blank last name with full name "Ann Lee" gives
     * "A", and all names blank give "?".
     */
    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        return when {
            !participant.name.isBlank() && !participant.lastName.isBlank() ->
                "${participant.name.elementAt(0).uppercaseChar()}${participant.lastName.elementAt(0).uppercaseChar()}"
            !participant.fullName.isBlank() ->
                "${participant.fullName.elementAt(0).uppercaseChar()}"
            else -> "?"
        }
    }

    override fun themeBlockView(): MeetingBlockCreator {
        // All four text views use the "title" directive key with Foreground1, so they are styled
        // alike.
        Themer.themeText("title", viewHolder.titleView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.themeText("title", viewHolder.locationView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.themeText("title", viewHolder.dateView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.themeText("title", viewHolder.timeView, blockDirectives, ContrastModeColor.Foreground1)

        Themer.themeBackground(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)
        return this
    }

    /**
     * Each id must exist in the inflated layout; a missing view fails construction, because the
     * fields are non-null.
     */
    class ViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {
        override fun getBlockTitleId() = R.id.titleTextView
        val locationView: TextView = blockViewGroup.findViewById(R.id.locationTextView)
        val dateView: TextView = blockViewGroup.findViewById(R.id.dateTextView)
        val timeView: TextView = blockViewGroup.findViewById(R.id.timeTextView)
        val statusImageView: ImageView = blockViewGroup.findViewById(R.id.statusImageView)
        val rightLayout: LinearLayout = blockViewGroup.findViewById(R.id.rightLinearLayout)

        companion object {
            // Hidden views use INVISIBLE, so they keep their space and their old text stays set.
            fun setTextOrHide(text: String?, textView: TextView) {
                if (!text.isNullOrEmpty()) {
                    textView.text = text
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.INVISIBLE
                }
            }
        }
    }
}
