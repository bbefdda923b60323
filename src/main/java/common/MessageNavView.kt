package common

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.databinding.RemovableMessageRecipientBinding
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.vibaa17.R
import o.InputFieldView
import o.RecipientClickListener

/**
 * The new-message screen's view (fragment_new_message): the recipient picker, whose picked
 * recipients stand as removable chips under it, and the message field with its send button.
 */
class MessageNavView(fragment: NewMessageNavFragment, navDoc: MessageNavDoc?, root: View) :
    NavDocView<MessageNavDoc, NewMessageNavFragment>(fragment, navDoc, root) {

    class Views(itemView: View) : NavDocView.ViewHolder(itemView) {
        val recipientInput: PrireRoEditText = itemView.findViewById(R.id.autocompleteContainer)
        val messageInput: InputFieldView = itemView.findViewById(R.id.action_edit_text)
    }

    /** The activity the screen is attached to. */
    class Attached(val activity: FragmentActivity)

    val views = Views(root)

    /** The search results offered under the recipient field. */
    var adapter: ArrayAdapter<Recipient>? = null

    /** The picked recipients, in the order they were picked. */
    val recipients: MutableList<Recipient> = ArrayList()

    override fun getViewHolder(): NavDocView.ViewHolder = views

    fun rootView(): View = view

    fun attachedActivity() = Attached(fragment.requireActivity())

    fun getString(key: String): String = translate(key)

    fun showError(error: Throwable) = showSnackbar(error.message ?: error.toString(), Snackbar.LENGTH_LONG)

    fun recipientIds(): Set<String> = recipients.mapTo(HashSet()) { it.id }

    /** A picked result (o.RecipientClickListener hands it on) becomes a recipient with its chip; the chip's delete button drops it again. */
    fun attachDropDown() {
        views.recipientInput.setContainerVisibility(View.VISIBLE)
        views.recipientInput.setOnItemClickListener(RecipientClickListener { recipient ->
            views.recipientInput.setText("")
            if (recipient.id in recipientIds()) return@RecipientClickListener
            recipients.add(recipient)
            val chips = views.recipientInput.container
            val chip = RemovableMessageRecipientBinding.inflate(LayoutInflater.from(view.context), chips, false)
            chip.recipientName.text = recipient.name
            chip.deleteButton.setOnClickListener {
                recipients.remove(recipient)
                chips.removeView(chip.root)
            }
            chips.addView(chip.root)
        })
    }
}
