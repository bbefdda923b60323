package o

internal object NoPressGestureState : DurationResolver {
    override fun resolve(composer: Composer): Long {
        composer.startGroup(550536719)
        // The result is held in a local so endGroup runs before returning; every startGroup here
        // must be matched to keep groups balanced.
        val result = DurationResolver.resolveDefault(
            composer.consume(LocalTextStyle).packedValue,
            IntegerTokenConverter.current(composer).value.isEnabled
        )
        composer.endGroup()
        return result
    }

    override fun resolveState(composer: Composer): DurationState {
        composer.startGroup(-1419762518)
        val result = DurationResolver.resolveDefaultState(
            composer.consume(LocalTextStyle).packedValue,
            IntegerTokenConverter.current(composer).value.isEnabled
        )
        composer.endGroup()
        return result
    }
}
