/*
 * Answers a DialogFragment in a Robolectric run: answerDialog shows it, fills the first EditText
 * that firstEditText finds depth-first in the dialog's window, then clicks a button.
 */
package o

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** [dialog] shown in a new activity, [text] typed into its text field, then its [button] clicked. */
fun answerDialog(dialog: DialogFragment, text: String, button: Int) {
    val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
    dialog.show(activity.supportFragmentManager, null)
    // The fragment transaction behind show is queued on the main looper; idling it runs it, so
    // dialog.dialog is set before the cast.
    shadowOf(Looper.getMainLooper()).idle()
    val alert = dialog.dialog as AlertDialog
    firstEditText(alert.window!!.decorView)!!.setText(text)
    alert.getButton(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

private fun firstEditText(view: View): EditText? = when (view) {
    is EditText -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
    else -> null
}
