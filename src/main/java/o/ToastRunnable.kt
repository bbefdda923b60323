package o

import android.content.Context
import android.widget.Toast

/**
 * Shows the given text as a long toast when run.
 */
internal class ToastRunnable(private val context: Context, private val text: String) : Runnable {
    /**
     * Toast needs a thread with a Looper, usually the main thread.
     */
    override fun run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
