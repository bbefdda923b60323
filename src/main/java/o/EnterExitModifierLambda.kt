package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Lambda

internal class EnterExitModifierLambda(
  private val state: FloatState<AnimationTargetKind.Target>,
  private val interactions: FragmentStrictMode.write,
) : Lambda<Any>(1), (ConstraintQueue.Target) -> Any {
    /**
     * Ignores the target; each call builds a new collector over the same state and interactions.
     */
    override fun invoke(target: ConstraintQueue.Target): Any = EnterExitModifierCollector(state, interactions)
}
