package common

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Watches a text field and hands its text on once the user has stopped typing for the debounce
 * time; each change restarts the wait. The watcher is added to the field, and its owner removes it.
 */
class DebouncedTextWatcher private constructor(
    private val debounceMillis: Long,
    private val onText: (String) -> Unit
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        pending?.let(handler::removeCallbacks)
        val text = s?.toString() ?: ""
        pending = Runnable { onText(text) }.also { handler.postDelayed(it, debounceMillis) }
    }

    companion object {
        fun create(textView: TextView, debounceMillis: Long, onText: (String) -> Unit): TextWatcher =
            DebouncedTextWatcher(debounceMillis, onText).also(textView::addTextChangedListener)
    }
}
