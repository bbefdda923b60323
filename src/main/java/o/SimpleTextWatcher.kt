/*
 * Gives a TextWatcher and InputCallbacks.Listener whose three text callbacks do nothing, so
 * subclasses override only the ones they need.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import java.util.ArrayList

open class SimpleTextWatcher : InputCallbacks.Listener, TextWatcher {

    /**
     * The EditorHost argument is not stored.
     */
    constructor(owner: EditorHost)

    constructor()

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    /**
     * Task carries a callback and a name set by its public constructor, and run never reads either
     * field.
     */
    class Task private constructor() : Runnable {
        @JvmField
        var callback: ResultCallbacks.Receiver? = null

        @JvmField
        var name: String? = null

        constructor(callback: ResultCallbacks.Receiver?, name: String?) : this() {
            this.callback = callback
            this.name = name
        }

        override fun run() {
            ArrayList<Any>(0)
        }
    }
}
