package o

/**
 * Animate the [Float] offset to [value]
 */
internal suspend fun AnimateToValue(
    state: RefreshState,
    value: Float
) = state.offset.animateTo(value)
