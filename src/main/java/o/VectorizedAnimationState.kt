package o

/**
 * The private constructor takes an already vectorized spec. The public one vectorizes a
 * VelocityBasedSpec first.
 */
class VectorizedAnimationState<T, V : AnimationVector> private constructor(
    animationSpec: VectorizedVelocityBasedSpec<V>,
    converter: TwoWayConverter<T, V>,
    initialValue: T,
    target: V
) : Animation<T, V> {
    private val animationSpec: VectorizedVelocityBasedSpec<V>
    override val converter: TwoWayConverter<T, V>
    override val targetValue: T
    private val targetVector: V
    private val initialVector: V
    private val velocityVector: V
    override val durationNanos: Long
    override var isFinished: Boolean = false
        private set

    init {
        this.animationSpec = animationSpec
        this.converter = converter
        initialVector = converter.convertToVector(initialValue)
        targetVector = AnimationVectors.copy(target)

        // Derive the target value and the duration from the initial vector and the given vector.
        targetValue = converter.convertFromVector(
            animationSpec.getEndVelocity(
                initialVector,
                target
            )
        )
        durationNanos = animationSpec.getDurationNanos(initialVector, target)
        velocityVector =
            AnimationVectors.copy(animationSpec.getVelocityFromNanos(durationNanos, initialVector, target))

        // Clamp each velocity component to the spec's maximum velocity in either direction.
        for (i in 0 until velocityVector.getSize()) {
            velocityVector[i] = velocityVector[i].coerceIn(
                -animationSpec.getMaxVelocity(),
                animationSpec.getMaxVelocity()
            )
        }
    }

    override fun isFinishedAt(playTimeNanos: Long): Boolean {
        // Finished at or after durationNanos; with a zero duration, time 0 already counts as
        // finished.
        return playTimeNanos >= durationNanos
    }

    /**
     * Creates a [VectorizedAnimationState], and initializes it with the provided
     * [initialValue] and [targetValue].
     */
    constructor(
        animationSpec: VelocityBasedSpec<T>, typeConverter: TwoWayConverter<T, V>,
        initialValue: T, targetValue: V
    ) : this(
        animationSpec.vectorize(typeConverter),
        typeConverter,
        initialValue,
        targetValue
    ) {
    }

    override fun getValueFromNanos(playTimeNanos: Long): T {
        // From durationNanos on, the value computed in init is returned instead of evaluating the
        // spec.
        if (playTimeNanos < durationNanos) {
            return converter.convertFromVector(
                animationSpec.getValueFromNanos(
                    playTimeNanos,
                    initialVector, targetVector
                )
            )
        }
        return targetValue
    }

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V {
        // Velocities before the end come straight from the spec without clamping. Only the stored
        // end velocity is clamped.
        return if (playTimeNanos < durationNanos) {
            animationSpec.getVelocityFromNanos(playTimeNanos, initialVector, targetVector)
        } else velocityVector
    }
}
