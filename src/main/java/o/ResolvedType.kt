/*
 * Declares a contract for reading, writing, selecting and enabling Long values keyed by id, where
 * the richer overloads also take a ValueBuffer and an Int mode. It nests two callback interfaces:
 * Writer receives String key/value results, and LockView is told what to show on a lock screen and
 * when to dismiss it.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

open interface ResolvedType {

    fun getValue(id: Long): Long
    fun getValue(id: Long, buffer: ValueBuffer, mode: Int): Long

    fun setValue(id: Long, value: Long, buffer: ValueBuffer, mode: Int)

    fun select(id: Long)

    fun select(callback: TopAppBarCallback)

    fun refresh()

    /**
     * Enabling is set per id, but isEnabled takes no id.
     */
    fun setEnabled(id: Long, value: Boolean)
    fun isEnabled(): Boolean

    interface Writer {
        fun onResult(key: String, value: String)
        fun reload()
    }

    interface LockView {
        interface Completion {
            fun complete()
        }

        /**
         * dismiss receives a Closer, while Completion is not used by any method declared here.
         */
        interface Closer {
            fun close()
        }

        // Display text
        fun showSubtitleText(text: String)
        fun showTitleText(text: String)
        fun showToastMessage(message: String)

        // Display hint for passwords
        fun showPasswordHint(hint: String)
        fun showPasswordConfirmHint(hint: String)

        // Display keyboard for the lock type
        fun showKeyboard(type: LockType)

        // Display error state
        fun showError(fieldType: LockFieldType, message: String)

        // Clear error state
        fun clearErrors()

        // Dismiss lock screen
        fun dismiss(closer: Closer)
    }
}
