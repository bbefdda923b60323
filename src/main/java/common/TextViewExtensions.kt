package common

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Hands the field's text to action on every change; returns the added watcher, for its owner to remove. */
fun TextView.onTextChanged(action: (String) -> Unit): TextWatcher =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
    }.also(::addTextChangedListener)
