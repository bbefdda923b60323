package o

import kotlin.jvm.functions.Function3

object SecondDownHitCountSelector : Function3<StateTransition.Step, Composer?, Int, TimingSpec> {
    override fun invoke(
        maybeValue: StateTransition.Step,
        composerInner: Composer?,
        currentRecomposeArgs: Int
    ): TimingSpec {
        // A null composer throws here; the group must be ended before returning.
        composerInner!!.startGroup(782718552)
        // A true pick selects the 30 spec, otherwise 75.
        val spec = if (maybeValue.pick(false, true)) {
            timingSpec(30)
        } else {
            timingSpec(75)
        }
        composerInner.endGroup()
        return spec
    }
}
