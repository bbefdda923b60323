/*
 * Wraps the conversation layout for its fragment: one Views holder looks up the message list,
 * input bar and loading bar once. The fragment reaches them only through this class. setUpViews
 * gives the list its layout manager and theme. setAdapter must be called before messagesAdapter is
 * read, or the lateinit property throws.
 */
package common

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.vibaa17.R

/**
 * The conversation screen's view (view_conversation): the messages, newest at the bottom, the
 * input bar and the loading bar. It hands itself to its fragment when it is built.
 */
class ConversationNavView(fragment: ConversationNavFragment, navDoc: MessageNavDoc?, root: View) :
    NavDocView<MessageNavDoc, ConversationNavFragment>(fragment, navDoc, root) {

    class Views(itemView: View) : NavDocView.ViewHolder(itemView) {
        val messages: RecyclerView = itemView.findViewById(R.id.messages)
        val input: ConversationInput = itemView.findViewById(R.id.conversation_input)
        /**
         * Reads the base holder's loadingProgressBar on every access, so it can be null.
         */
        val loadingIndicator: View? get() = loadingProgressBar
    }

    private val holder = Views(root)

    lateinit var messagesAdapter: ConversationAdapter
        private set

    fun views(): Views = holder

    override fun getViewHolder(): NavDocView.ViewHolder = holder

    fun contentView(): View = view

    fun setAdapter(adapter: ConversationAdapter) {
        messagesAdapter = adapter
        holder.messages.adapter = adapter
    }

    fun setOnSendListener(listener: ConversationInput.OnSendListener) = holder.input.setOnSendListener(listener)

    fun typedMessage(): String = holder.input.typedMessage()

    fun setUpViews() {
        // stackFromEnd keeps a short conversation against the input bar instead of the top of the
        // list.
        holder.messages.layoutManager = LinearLayoutManager(view.context).apply { stackFromEnd = true }
        applyTheme()
        applyToolbarTheme()
    }

    /**
     * Uses the throwable's toString when it has no message, so the snackbar always has text.
     */
    fun showError(error: Throwable) = showSnackbar(error.message ?: error.toString(), Snackbar.LENGTH_LONG)

    fun scrollToPosition(position: Int) = holder.messages.scrollToPosition(position)
}
