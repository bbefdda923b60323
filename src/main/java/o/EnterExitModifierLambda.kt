/*
 * Wraps creation of EnterExitModifierCollector as a one-argument function object built from a
 * stored hover state and interaction source.
 */
package o

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class EnterExitModifierLambda(
  private val state: MutableState<HoverInteraction.Enter?>,
  private val interactions: MutableInteractionSource,
) : Lambda<DisposableEffectResult>(1), (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Every invoke returns a new collector; the DisposableEffectScope argument is not used.
     */
    override fun invoke(target: DisposableEffectScope): DisposableEffectResult = EnterExitModifierCollector(state, interactions)
}
