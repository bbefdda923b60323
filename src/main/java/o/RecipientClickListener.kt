/*
 * Item click listener that looks up the clicked row's Recipient and passes it straight to the
 * handler.
 */
package o

import android.view.View
import android.widget.AdapterView
import com.prirero.android.models.Recipient

/**
 * Passes the clicked [Recipient] on to the handler.
 */
class RecipientClickListener(private val handler: RecipientSelectionHandler) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The cast requires the adapter to hold only Recipient items; any other item type throws
        // ClassCastException.
        val recipient = parent.getItemAtPosition(position) as Recipient
        handler.onRecipientSelected(recipient)
    }
}
