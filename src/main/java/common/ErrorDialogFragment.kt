/*
 * Shows one non-cancelable alert for a back-end error at a time. showError packs the code, the
 * i18n key and the title into the fragment's arguments, sets the OK action in a field and shows
 * the fragment under a fixed tag. onCreateDialog reads the arguments back to build the title and
 * the message, and the OK button invokes the stored action.
 */
package common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import o.AppServices

/**
 * A back-end error: the translated text of its key (or the given title) with the error code; OK
 * dismisses it and runs the caller's action.
 */
class ErrorDialogFragment : DialogFragment() {

    private var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The translated key is followed by the code in parentheses: a key translated to "Server
        // busy" with code 503 reads "Server busy (503)".
        val message = AppServices.strings.getString(args.getString(KEY_I18N)) + " (" + args.getInt(KEY_CODE) + ")"
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss?.invoke() }
            .create()
    }

    companion object {
        private const val TAG = "error_dialog"
        private const val KEY_CODE = "error_code"
        private const val KEY_I18N = "i18n_key"
        private const val KEY_TITLE = "title"

        @JvmStatic
        fun showError(manager: FragmentManager, errorCode: Int, i18nKey: String?, title: String?, onDismiss: (() -> Unit)?) {
            // If a dialog is already shown under this tag, it stays, and this error and its action
            // are dropped.
            if (manager.findFragmentByTag(TAG) != null) return
            ErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_CODE, errorCode)
                    putString(KEY_I18N, i18nKey)
                    putString(KEY_TITLE, title)
                }
                // Back and outside taps do not close the dialog, so OK is the only way out and the
                // stored action runs on it.
                isCancelable = false
                this.onDismiss = onDismiss
            }.show(manager, TAG)
        }
    }
}
