package o

import androidx.compose.runtime.MutableState

/** Reads the flag rows that the field's animations watch. */
internal object ModifierAnimations {
    fun readState(state: MutableState<Boolean>): Boolean = state.value
}
