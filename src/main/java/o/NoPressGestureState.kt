/*
 * Resolves a duration and a duration state by handing the current LocalTextStyle packed value and
 * IntegerTokenConverter's enabled flag to DurationResolver's default functions.
 */
package o

import androidx.compose.runtime.Composer

internal object NoPressGestureState : DurationResolver {
    override fun resolve(composer: Composer): Long {
        // Each method opens its own replace group with a fixed key and closes it before returning.
        composer.startReplaceGroup(550536719)
        val result = DurationResolver.resolveDefault(
            composer.consume(LocalTextStyle).packedValue,
            IntegerTokenConverter.current(composer).value.isEnabled
        )
        composer.endReplaceGroup()
        return result
    }

    override fun resolveState(composer: Composer): DurationState {
        // Same inputs as resolve, under a different group key.
        composer.startReplaceGroup(-1419762518)
        val result = DurationResolver.resolveDefaultState(
            composer.consume(LocalTextStyle).packedValue,
            IntegerTokenConverter.current(composer).value.isEnabled
        )
        composer.endReplaceGroup()
        return result
    }
}
