package o

import androidx.compose.runtime.MutableState

/** Reads and writes the state rows that the text field's value observers share. */
internal object AnimateValueHelper {
    /** Stores [event] in [row] as given, null included. */
    @Suppress("UNCHECKED_CAST")
    fun <T> storeEvent(row: MutableState<T>, event: T?) {
        row.value = event as T
    }

    fun isEnabled(row: MutableState<Boolean>): Boolean = row.value
}
