package o

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf

/** A sheet dragged down to dismiss: its offset, whether a drag is on, and whether drags are blocked. */
class SheetScrollState {
    val position = Animatable(0f)
    val isDragging = mutableStateOf(false)
    val isBlocked = mutableStateOf(false)
    val mutex = MutatorMutex()
}
