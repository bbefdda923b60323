package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The questions screen's state that its actions change. */
class QuestionsScreenState {
    /** Whether the screen's hide prompt shows. */
    val hideState: MutableState<Boolean> = mutableStateOf(false)
}
