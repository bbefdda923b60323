/*
 * Holds five Compose mutable states for a row's index and sizing values, starting the index at Int
 * 0 and the rest at Float 0.0f.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class RowStates {
    val indexState: MutableState<Any>
    val widthState: MutableState<Any>
    val heightState: MutableState<Any>
    val paddingState: MutableState<Any>
    val marginState: MutableState<Any>

    init {
        this.indexState = mutableStateOf<Any>(0)
        // The states are typed Any, so readers must cast to Int or Float.
        val zero: Any = 0.0f
        this.widthState = mutableStateOf(zero)
        this.heightState = mutableStateOf(zero)
        this.paddingState = mutableStateOf(zero)
        this.marginState = mutableStateOf(zero)
    }
}
