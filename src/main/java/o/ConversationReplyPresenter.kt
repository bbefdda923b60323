/*
 * Drives a reply screen made of a message list and a reply input, both looked up once by
 * ReplyHolder when the presenter is built. Construction also writes version 3 into the nav doc's
 * data source params. Callers attach a ConversationAdapter through bindAdapter, configure the
 * input with setupInputWatcher (which ends by theming the views), and read replyText to take the
 * typed text. The list keeps its content anchored to the bottom, and scrollToPosition moves it
 * smoothly.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.FragmentManager

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.vibaa17.R

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ConversationReplyPresenter(fragment: ConversationNavFragment?, doc: MessageNavDoc?, view: View) : BasePresenter<MessageNavDoc, ConversationNavFragment>(fragment, doc, view), ConversationContract.ReplyView {

    /**
     * Fetched once at construction; setupInputWatcher applies this helper to the input.
     */
    private var contrastHelper: ContrastModeHelper = ContrastModes.getContrastModeHelper()
    private val holder: ReplyHolder = ReplyHolder(view)
    var adapter: ConversationAdapter? = null

    init {
        // Mutates the params map of the nav doc's data source in place during construction, before
        // any other method here can run.
        navDoc.getDataSource().params["version"] = 3
    }

    /**
     * Each call registers another TextWatcher, so calling it twice leaves two listeners on the
     * input.
     */
    fun setupInputWatcher() {
        val hint = `MediaBrowserCompat$SearchResultReceiver`.RemoteActionCompatParcelizer("wv.mail.write_a_reply")
        holder.editText.setHint(hint)
        holder.editText.applyContrastMode(contrastHelper)
        holder.editText.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val canSend = s.length > 0
                holder.editText.isEnabled = canSend
            }
        })
        applyTheme()
    }

    /**
     * Reading this property clears the input, so a second read right after returns an empty
     * string; a null input text also yields an empty string.
     */
    val replyText: String
        get() {
            val text: String? = holder.editText.getInputText()
            holder.editText.setText("")
            return text ?: ""
        }

    fun onSendFailed(error: Throwable?) {
        AudioAttributesImplApi26Parcelizer.read(error)
        val manager: FragmentManager = getFragmentManager()
        `AnimatedVisibilityKt$AnimatedVisibility$3`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer(manager, 1282, "conversation_nav.send_message_failed", null, null)
    }

    override fun applyTheme() {
        super.applyTheme()
        updateViews()
        val ma = ThemeHelper.getInstance().getTheme()
        val params = ma.getNav(navDoc)
        // The input is themed with NullNode instead of nav params, while the list below uses the
        // params resolved for this nav doc.
        Themer.applyBackground(holder.editText, NullNode.getInstance(), ContrastModeColor.Background3)
        Themer.applyNamedBackground("list", holder.list, params, ContrastModeColor.Background3)
    }

    override fun release() {
        super.release()
    }

    fun bindAdapter(adapter: ConversationAdapter) {
        this.adapter = adapter
        holder.list.adapter = adapter
    }

    fun scrollToPosition(position: Int) {
        // Position 0 and negative positions are ignored, so scrollToPosition(0) never scrolls back
        // to the top.
        if (position > 0) {
            holder.list.smoothScrollToPosition(position)
        }
    }

    fun setListener(listener: ReplyEditText.Listener?) {
        holder.editText.setListener(listener)
    }

    override fun viewHolder(): ReplyHolder {
        return holder
    }

    inner class ReplyHolder(view: View) : BasePresenter.ViewHolder(view) {
        val list: RecyclerView
        val editText: ReplyEditText

        init {
            list = view.findViewById(R.id.list)
            view.findViewById<View>(R.id.image)
            editText = view.findViewById(R.id.action_edit_text)
            val manager = LinearLayoutManager(view.context)
            // Items fill from the bottom of the list upward.
            manager.stackFromEnd = true
            list.layoutManager = manager
        }
    }
}
