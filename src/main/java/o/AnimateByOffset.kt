package o

/**
 * Moves the [Float] offset by the [amount] at once.
 */
internal suspend fun AnimateByOffset(
    state: RefreshState,
    amount: Float
) {
    // Jumps with no animation. A current 40f plus amount 10f snaps to 50f.
    state.offset.snapTo(state.offset.value + amount)
}
