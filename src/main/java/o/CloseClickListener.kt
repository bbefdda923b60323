package o

import android.view.View

/** The poll dialog's close button: hides the dialog, which show() can bring back while the poll runs. */
class CloseClickListener(private val dialog: PollDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.hide()
}
