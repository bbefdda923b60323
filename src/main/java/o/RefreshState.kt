package o

/**
 * The offset starts at 0. Refreshing starts at the given flag and active starts false.
 */
class RefreshState(isRefreshing: Boolean) {
    @JvmField
    val offset: AnimatedValue<Float, FloatVector> = AnimatedValue(0f, VectorConverters.forFloat(Float.Companion), 0.01f)
    @JvmField
    val lock = AnimationLock()
    @JvmField
    val isRefreshingState: MutableValue = MutableValues.create(isRefreshing, null)
    @JvmField
    val isActiveState: MutableValue = MutableValues.create(false, null)
}
