package o

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import com.prirero.android.ui.views.PrireRoEditText

// The conversation details screen's listeners (ConversationDetailsBinder): each hands its event on to the binder's
// companion step of the same name.

/** A typed search, once typing pauses, searches the participants. */
class SearchTextLambda(private val binder: ConversationDetailsBinder) : (String) -> Unit {
    override fun invoke(text: String) = binder.searchParticipants(text)
}

/** A picked suggestion is added to the conversation. */
class AddParticipantListener(private val binder: ConversationDetailsBinder) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) =
        ConversationDetailsBinder.addParticipant(binder, parent, position)
}

/** Leave asks first. */
class LeaveClickListener(private val binder: ConversationDetailsBinder) : View.OnClickListener {
    override fun onClick(v: View?) = ConversationDetailsBinder.confirmLeave(binder)
}

/** Confirmed: leave the conversation. */
class LeaveConfirmListener(private val binder: ConversationDetailsBinder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = ConversationDetailsBinder.leave(binder)
}

/** Confirmed: remove the participant [pid]. */
class KickConfirmListener(private val binder: ConversationDetailsBinder, private val pid: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = ConversationDetailsBinder.kickParticipant(binder, pid)
}

/** A participant's row opens the profile. */
class ParticipantClickListener(private val binder: ConversationDetailsBinder, private val pid: String) : View.OnClickListener {
    override fun onClick(v: View?) = ConversationDetailsBinder.viewProfile(binder, pid)
}

object TextWatchers {
    /** Turns typing into [field] on or off. */
    fun setEnabled(field: PrireRoEditText, enabled: Boolean) {
        field.editText.isEnabled = enabled
    }
}
