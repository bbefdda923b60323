package o

import com.prirero.android.models.Recipient

/** Takes the recipient picked from the new message's suggestion list. */
fun interface RecipientSelectionHandler {
    fun onRecipientSelected(recipient: Recipient)
}
