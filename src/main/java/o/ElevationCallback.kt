package o

class ElevationCallback<T, V : AnimationVector>(
    private val callback: (T, T) -> Unit,
    private val converter: TwoWayConverterHolder<T, V>
) : (AnimationRun<T, V>) -> Unit {
    override fun invoke(run: AnimationRun<T, V>) {
        // Velocity is converted back to T, so the callback gets value and velocity as T.
        callback(run.valueState.value, converter.convertFromVector(run.velocityVector))
    }
}
