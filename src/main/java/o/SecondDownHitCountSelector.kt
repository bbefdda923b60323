/*
 * Picks a float tween for a boolean Transition segment: 30 ms when the segment goes from false to
 * true, 75 ms for any other segment, both with tween's default easing and no delay.
 */
package o

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

object SecondDownHitCountSelector : Function3<Transition.Segment<Boolean>, Composer?, Int, FiniteAnimationSpec<Float>> {
    override fun invoke(
        maybeValue: Transition.Segment<Boolean>,
        composerInner: Composer?,
        currentRecomposeArgs: Int
    ): FiniteAnimationSpec<Float> {
        // The `!!` throws if no composer is passed.
        composerInner!!.startReplaceGroup(782718552)
        val spec = if (maybeValue.run { false.isTransitioningTo(true) }) {
            tween<Float>(30)
        } else {
            tween<Float>(75)
        }
        composerInner.endReplaceGroup()
        return spec
    }
}
