/*
 * Runs a decay animation over values of type T by working on their vector form. The constructor
 * converts the start value, asks the vectorized decay spec for the end value, duration and end
 * velocity, and stores them. Each later query by play time asks the spec again while time is below
 * the duration, and otherwise returns the stored end results. The public constructor vectorizes a
 * DecayAnimationSpec and delegates to the private one; the file-level suppression lets the code
 * use library members that are normally inaccessible, such as the imported copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDecayAnimationSpec
import androidx.compose.animation.core.copy

class VectorizedAnimationState<T, V : AnimationVector> private constructor(
    animationSpec: VectorizedDecayAnimationSpec<V>,
    converter: TwoWayConverter<T, V>,
    initialValue: T,
    target: V
) : Animation<T, V> {
    private val animationSpec: VectorizedDecayAnimationSpec<V>
    override val typeConverter: TwoWayConverter<T, V>
    override val targetValue: T
    private val targetVector: V
    private val initialVector: V
    private val velocityVector: V
    override val durationNanos: Long
    override val isInfinite: Boolean = false
    var isFinished: Boolean = false
        private set

    init {
        this.animationSpec = animationSpec
        this.typeConverter = converter
        initialVector = converter.convertToVector(initialValue)
        // Copied so later changes to the caller's vector cannot alter what later queries compute
        // from.
        targetVector = target.copy()

        // Derive the target value and the duration from the initial vector and the given vector.
        targetValue = converter.convertFromVector(
            animationSpec.getTargetValue(
                initialVector,
                target
            )
        )
        // The library's decay spec takes this second vector as the initial velocity, so the
        // duration is how long the decay runs from the start vector at that velocity.
        durationNanos = animationSpec.getDurationNanos(initialVector, target)
        // This is the velocity at the end of the run; it is copied so the clamp below changes only
        // this class's vector.
        velocityVector =
            animationSpec.getVelocityFromNanos(durationNanos, initialVector, target).copy()

        // Clamp each velocity component to the spec's maximum velocity in either direction.
        for (i in 0 until velocityVector.size) {
            // Example: with a threshold of 0.1, components -0.5, 0.05 and 2.0 become -0.1, 0.05
            // and 0.1.
            velocityVector[i] = velocityVector[i].coerceIn(
                -animationSpec.absVelocityThreshold,
                animationSpec.absVelocityThreshold
            )
        }
    }

    /**
     * With a duration of 300,000,000 ns, a play time of exactly 300,000,000 already counts as
     * finished.
     */
    override fun isFinishedFromNanos(playTimeNanos: Long): Boolean {
        return playTimeNanos >= durationNanos
    }

    /**
     * Creates a [VectorizedAnimationState], and initializes it with the provided
     * [initialValue] and [targetValue].
     */
    constructor(
        animationSpec: DecayAnimationSpec<T>, typeConverter: TwoWayConverter<T, V>,
        initialValue: T, targetValue: V
    ) : this(
        animationSpec.vectorize(typeConverter),
        typeConverter,
        initialValue,
        targetValue
    ) {
    }

    /**
     * At or after the duration the stored targetValue is returned, so the final value is the one
     * derived at construction.
     */
    override fun getValueFromNanos(playTimeNanos: Long): T {
        if (playTimeNanos < durationNanos) {
            return typeConverter.convertFromVector(
                animationSpec.getValueFromNanos(
                    playTimeNanos,
                    initialVector, targetVector
                )
            )
        }
        return targetValue
    }

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V {
        // Before the end the spec's velocity is returned unclamped; only the stored end velocity
        // was limited to the threshold.
        return if (playTimeNanos < durationNanos) {
            animationSpec.getVelocityFromNanos(playTimeNanos, initialVector, targetVector)
        } else velocityVector
    }
}
