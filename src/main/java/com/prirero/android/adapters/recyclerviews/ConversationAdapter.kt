package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.annimon.stream.IntStream
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.button.MaterialButton
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.vibaa17.R
import java.io.IOException
import java.util.HashMap
import o.ConversationViewModel
import common.Logger
import o.AppServices
import o.DependencyContainer
import o.ViewUtils

class ConversationAdapter(
    doc: MessageNavDoc,
    private val viewModel: ConversationViewModel,
    private val participantsPidAndNames: Map<String?, String?>,
    private val contrastModeHelper: ContrastModeHelper = DependencyContainer.stringBuffer
) : RecyclerModelAdapter<ConversationRowInfo, ConversationAdapter.ConversationViewHolder>(doc) {
    /*
        | Inner classes
    */
    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val chatRow: ConstraintLayout = view.findViewById(R.id.chat_row)
        val body: TextView = view.findViewById(R.id.body)
        val time: TextView = view.findViewById(R.id.time)
        val button: MaterialButton = view.findViewById(R.id.join_video_chat)
        val defaultBodyTextSize: Float = body.textSize

        init {
            button.text = AppServices.strings.getString("video_calls.labels.join")
        }
    }
    /*
        | Lifecycle
    */
    /*
        Lifecycle
    */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ConversationViewHolder {
        return ConversationViewHolder(LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.view_conversation_row, viewGroup, false))
    }

    override fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, i: Int) {
        val rowInfo = list[i]
        // Rows at either end are compared with a default-constructed ConversationRowInfo, so the
        // lookups never go out of range.
        val previousRowInfo = if (i != 0) list[i - 1] else ConversationRowInfo()
        val nextRowInfo = if (i != lastPosition) list[i + 1] else ConversationRowInfo()
        setupViews(conversationViewHolder, rowInfo, previousRowInfo, nextRowInfo)
        // Only chat-notification rows use this: 16dp above when the sender changes or either row
        // is a notification, otherwise 8dp.
        val distinctSpacing =
            rowInfo.senderPid != previousRowInfo.senderPid || isNotification(rowInfo) || isNotification(
                previousRowInfo
            )
        themeView(conversationViewHolder, rowInfo, distinctSpacing)
    }
    /*
        | Helpers
    */
    /*
        Helpers
    */
    fun addMessage(newRowInfo: ConversationRowInfo) {
        // The message id is the only key for spotting duplicates, so rows without one are dropped.
        if (TextUtils.isEmpty(newRowInfo.messageId)) return
        // If the id is already listed, the row is replaced in place rather than added a second
        // time.
        val existingInfoIndex: Int = IntStream.range(0, list.size)
            .filter { list[it].messageId == newRowInfo.messageId }
            .findFirst()
            .orElse(-1)
        if (existingInfoIndex != -1)
            replaceItem(newRowInfo, existingInfoIndex)
        else {
            // The row goes in before the first strictly later timestamp, so equal timestamps keep
            // their arrival order. For example, timestamps [10, 20, 20, 30] with a new 20 give
            // index 3; with no later row it is appended.
            val insertIndex: Int = IntStream.range(0, list.size)
                .filter { list[it].timestamp > newRowInfo.timestamp }
                .findFirst()
                .orElse(list.size)
            addItem(insertIndex, newRowInfo)
        }
    }

    /** Replaces every row with the loaded messages, in the order given. */
    fun setMessages(messages: List<ConversationRowInfo>) {
        list.clear()
        list.addAll(messages)
        notifyDataSetChanged()
    }

    fun getLastItem(): ConversationRowInfo? {
        // Throws IllegalStateException on an empty list.
        check(!isEmpty) { "Previous message is required to reply!" }
        return getItem(lastPosition) as ConversationRowInfo
    }

    /**
     * With no event this is "", and then only rows whose senderPid is also "" count as mine.
     */
    private val myPid: String
        get() {
            // The session only counts once its event has been set.
            val event = if (AppServices.applicationState().hasEvent()) AppServices.applicationState() else null
            val currentEvent = if (event != null) event.event else null
            return currentEvent?.pid ?: ""
        }

    fun setupViews(
        conversationViewHolder: ConversationViewHolder,
        data: ConversationRowInfo,
        previousData: ConversationRowInfo,
        nextData: ConversationRowInfo
    ) {

        // Marking as read happens while binding. markAsRead moves the status off UNREAD first, so
        // rebinding the same row does not send it again.
        if (data.status == UNREAD) try {
            markAsRead(data)
        } catch (ioException: IOException) {
            Logger.logError(ioException)
        }
        ViewUtils.update(conversationViewHolder.button)
        val isMine = isMessageMine(data)
        // A series restarts after any notification, even when the sender is the same.
        val isFirstInSeries = data.senderPid != previousData.senderPid ||
                isNotification(previousData)
        val notification = isNotification(data)
        val senderName = participantsPidAndNames[data.senderPid]
        // Notifications, own messages and senders missing from the name map get no name heading.
        // Date text wins over system text.
        if (notification || isMine || senderName == null) {
            if (isDateNotification(data)) conversationViewHolder.body.text =
                data.dateText
            else if (isSystemNotification(data)) conversationViewHolder.body.text =
                data.systemText
            else conversationViewHolder.body.text = data.text
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            if (isFirstInSeries) {
                spannableStringBuilder.append(senderName)
                // The bold span covers exactly the name. The newline after it stays plain.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    senderName.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append("\n")
            }
            spannableStringBuilder.append(data.text)
            conversationViewHolder.body.text = spannableStringBuilder
        }
        if (!notification) {
            var time: String
            if (!data.isSending) time = data.time
            else {
                time = AppServices.strings.getString(SENDING_KEY)
                if (time == SENDING_KEY) time = AppServices.strings.getString(SENDING_KEY)
            }
            conversationViewHolder.time.text = time
        }
        // Within a run of rows with the same time label, only the last one shows it. A row that is
        // still sending always shows it.
        ViewUtils.update(
            conversationViewHolder.time,
            !notification && (data.time != nextData.time || data.isSending)
        )
    }

    fun getResources(
        conversationViewHolder: ConversationViewHolder
    ): Resources = conversationViewHolder.itemView.context.resources

    private fun isMessageMine(data: ConversationRowInfo): Boolean = myPid == data.senderPid

    /**
     * Call rows are themed as calls only when they also carry date or system text, because
     * themeView checks isChatNotification inside this test.
     */
    private fun isNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateText) || !TextUtils.isEmpty(data.systemText)
    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateText)
    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.systemText)
    }

    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        return "callstart" == data.type || "callstop" == data.type || "calljoin" == data.type || "callpart" == data.type
    }

    private fun isChatStart(data: ConversationRowInfo): Boolean {
        return "callstart" == data.type

    }

    private fun markAsRead(conversationData: ConversationRowInfo) {
        // Nothing sets the status back, so if the script fails the row is not retried on rebind.
        conversationData.status = IN_PROGRESS
        val messageId: String = conversationData.messageId
        val conversationId: String = conversationData.conversationId
        markAsRead(messageId, conversationId)
    }

    private fun markAsRead(messageId: String, conversationId: String) {
        // Payload keys expected by the mark-as-read app script.
        val messageReadInfo: MutableMap<String, Any> = HashMap<String, Any>()
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId

        runMarkMessageReadAppScript(messageReadInfo)
    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {
        val appScript: AppScriptInfo = (navDoc as MessageNavDoc).getActions().getMarkMessageAsRead()
        // The params map is copied, extended, and then set back on the AppScriptInfo taken from
        // the nav doc.
        val params: MutableMap<String, Any> = appScript.cloneParams()
        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4
        appScript.setParams(params)
        try {
            DependencyContainer.sequence.executeAppScript(appScript)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    fun themeView(
        conversationViewHolder: ConversationViewHolder,
        data: ConversationRowInfo,
        distinctSpacing: Boolean
    ) {


        super.themeView(conversationViewHolder, data)
        val rowDirectives: JsonNode = getRowDirectives()
        val bodyParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams
        val rowParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams
        // dp converted to px with the system density. For example, at 2.75 this gives 16dp = 44px
        // and 8dp = 22px.
        val rowPadding : Int = (Resources.getSystem().displayMetrics.density * 16).toInt()
        val rowMargin : Int = (Resources.getSystem().displayMetrics.density * 8).toInt()

        // Compound drawables and the time bias are reset on every bind because holders are
        // recycled. Only the matching branch below sets them again.
        rowParams?.apply {
            topMargin = rowMargin
            conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            conversationViewHolder.body.setCompoundDrawablePadding((Resources.getSystem().displayMetrics.density * 8).toInt())
            conversationViewHolder.body.setTextSize(TypedValue.COMPLEX_UNIT_PX, conversationViewHolder.defaultBodyTextSize)
            (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                horizontalBias = 0f
            }
            if(isNotification(data))
            {
                // Notifications are centred. buildConversationMessage sets 1.0 for own messages
                // (right) and 0 for others (left).
                horizontalBias = .5f
                conversationViewHolder.body.textSize = 12f

                if (isChatNotification(data))
                {
                    topMargin = if (distinctSpacing) rowPadding else rowMargin
                    buildConversationMessage(conversationViewHolder, data,this)
                    if(isMessageMine(data))
                    {
                        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_webcam_white,
                            0,
                            0,
                            0
                        )
                    } else {
                        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_webcam_black,
                            0,
                            0,
                            0
                        )
                    }

                    // The join button shows only on callstart rows, and only when video calls are
                    // enabled and the row has a call.
                    ViewUtils.update(conversationViewHolder.button, isChatStart(data) && viewModel.videoCallsEnabled&& data.hasVideoCall)
                    conversationViewHolder.button.setOnClickListener {viewModel.joinVideoChat.onClick()}
                }
                else if (isDateNotification(data))
                {
                    // Date rows are drawn without a bubble, and their time is centred as well.
                    conversationViewHolder.chatRow.background = null
                    topMargin = rowPadding
                    (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        horizontalBias = .5f
                    }
                }
                else if (isSystemNotification(data))
                {
                    conversationViewHolder.body.setTextColor(Color.WHITE)
                    conversationViewHolder.chatRow.background = ContextCompat.getDrawable(
                        conversationViewHolder.itemView.context,
                        R.drawable.shape_chat_bubble_notification
                    )
                    Themer.applyStyle("chat_notifications", conversationViewHolder.body, rowDirectives)
                }
            } else
            {
                buildConversationMessage(conversationViewHolder, data,this)
            }
        }
        // Layout params are set back so the margin and bias changes made above take effect.
        conversationViewHolder.body.layoutParams = bodyParams
        conversationViewHolder.chatRow.layoutParams = rowParams
        val bubblesMaxWidth: Int =
            getResources(conversationViewHolder).getDimension(R.dimen.bubbles_max_width).toInt()
        conversationViewHolder.body.maxWidth = bubblesMaxWidth

    }

    private fun buildConversationMessage(
        holder: ConversationViewHolder,
        info: ConversationRowInfo,
        rowParams: ConstraintLayout.LayoutParams
    ) {
        if (holder.body.autoLinkMask != Linkify.ALL) {
            holder.body.autoLinkMask = Linkify.ALL
            holder.body.text = holder.body.text
        }
        // Any appearance other than Default tints the bubbles and uses the contrast colours.
        val isPrecisionModeOn: Boolean = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        if (isMessageMine(info)) {
            holder.chatRow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_mine)?.also {
                if (isPrecisionModeOn) {
                    it.setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                }
            }
            holder.body.setTextColor(
                if (isPrecisionModeOn) {
                    contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                } else {
                    ContextCompat.getColor(holder.itemView.context, R.color.just_light)
                }
            )
            rowParams.horizontalBias = 1.0f
            holder.body.setLinkTextColor(
                if (isPrecisionModeOn) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
                } else {
                    Color.WHITE
                }
            )
        } else {
            holder.chatRow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_others)?.also {
                if (isPrecisionModeOn) {
                    it.setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                }
            }
            holder.body.setTextColor(
                if (isPrecisionModeOn) {
                    contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                } else {
                    ContextCompat.getColor(holder.itemView.context, R.color.brownish_grey)
                }
            )
            rowParams.horizontalBias = 0f
            holder.body.setLinkTextColor(
                if (isPrecisionModeOn) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
                } else {
                    Color.BLACK
                }
            )
        }
    }


    companion object {
        const val UNREAD_VALUE = "unread"
        const val READ_VALUE = "read"

        private const val IN_PROGRESS = "in_progress"
        /**
         * Same value as UNREAD_VALUE.
         */
        private const val UNREAD = "unread"

        protected val TAG: String = ConversationAdapter::class.java.simpleName

        private val SENDING_KEY = "newmessage_nav.sending"
    }
}
