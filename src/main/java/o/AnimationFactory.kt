package o

interface AnimationFactory<T> {
    /**
     * The value type V of the given state is the same V in the returned state.
     */
    fun <V : AnimationValue> create(state: AnimatedEnterExitMeasurePolicyState<T, V>): AnimatedVisibilityState<V>
}
