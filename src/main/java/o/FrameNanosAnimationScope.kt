/*
 * Sends float deltas to the logic object from the provider, using the interpolator set by the
 * latest exclusive mutation.
 */
package o

import androidx.compose.foundation.MutatePriority

class FrameNanosAnimationScope(
    private val provider: ItemProviderHolder<SpringFnPrime>
) : DeltaState, DeltaScope {
    @JvmField
    var interpolator: FloatInterpolator = FoundationDefaults.defaultInterpolator()

    override fun dispatchDelta(adjustFloat: Float, deltaTime: Long) {
        val logic = provider.get()
        // The same logic object turns the float into an offset, and the time is wrapped as a
        // DeltaValue before the delta is applied.
        logic.applyDelta(
            interpolator,
            logic.toOffset(adjustFloat),
            DeltaValue.of(deltaTime),
            DrawerScrim.defaultSource()
        )
    }

    override suspend fun runExclusive(
        priority: MutatePriority,
        block: suspend DeltaScope.() -> Unit
    ) {
        provider.get().mutator.mutate(priority) {
            // Set before block runs, so deltas dispatched inside it use this value; it stays set
            // after mutate returns.
            interpolator = it
            this@FrameNanosAnimationScope.block()
        }
    }
}
