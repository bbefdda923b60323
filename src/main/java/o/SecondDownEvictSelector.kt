/*
 * Chooses the float animation spec for a boolean Transition segment: a 120 ms tween with
 * LinearOutSlowInEasing when the segment goes from false to true, otherwise a 1 ms tween started
 * after a 74 ms delay.
 */
package o

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

object SecondDownEvictSelector : Function3<Transition.Segment<Boolean>, Composer?, Int, FiniteAnimationSpec<Float>> {
    override fun invoke(
        maybeValue: Transition.Segment<Boolean>,
        composerInner: Composer?,
        currentRecomposeArgs: Int
    ): FiniteAnimationSpec<Float> {
        composerInner!!.startReplaceGroup(365249092)
        // Only a false-to-true segment matches, so true-to-false and unchanged segments take the
        // else branch.
        val spec = if (maybeValue.run { false.isTransitioningTo(true) }) {
            tween<Float>(120, easing = LinearOutSlowInEasing)
        } else {
            tween<Float>(1, 74)
        }
        composerInner.endReplaceGroup()
        return spec
    }
}
