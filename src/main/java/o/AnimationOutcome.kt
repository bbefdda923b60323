package o

import androidx.compose.animation.core.AnimationEndReason

/**
 * Pairs the final animation state with the reason the animation ended.
 */
class AnimationOutcome<T, V : VectorValue>(
    val finalState: FinalAnimationState<T, V>,
    val reason: AnimationEndReason,
)
