/*
 * Pairs the state an animation ended in with the reason it ended.
 */
package o

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationEndReason

class AnimationOutcome<T, V : AnimationVector>(
    val finalState: AnimationState<T, V>,
    val reason: AnimationEndReason,
)
