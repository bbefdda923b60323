package o

import kotlin.jvm.functions.Function3

object SecondDownEvictSelector : Function3<StateTransition.Step, Composer?, Int, TimingSpec> {
    override fun invoke(
        maybeValue: StateTransition.Step,
        composerInner: Composer?,
        currentRecomposeArgs: Int
    ): TimingSpec {
        // A null composer throws here; startGroup and endGroup must stay paired.
        composerInner!!.startGroup(365249092)
        // A true pick uses 120 with default easing, otherwise (1, 74).
        val spec = if (maybeValue.pick(false, true)) {
            timingSpec(120, easing = Easings.defaultEasing())
        } else {
            timingSpec(1, 74)
        }
        composerInner.endGroup()
        return spec
    }
}
