/*
 * Drives a single value through animations, working on it as a vector through the given converter.
 * animateTo builds an animation from the current value and hands it to runAnimation, which holds
 * the mutex, mirrors each frame into the shared internal state and clamps values to the bounds.
 * snapTo jumps straight to a value under the same mutex. isRunning and valueState expose the
 * running status and the latest target or snapped value. endAnimation resets velocity and frame
 * time after every run, including cancelled ones.
 */
package o

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.MutatePriority
import java.util.concurrent.CancellationException

// Animates a single value.
class AnimationRunner<T, V : FloatVector> @JvmOverloads constructor(
    initialValue: T,
    val converter: VectorConverter<T, V>,
    private val defaultValue: T? = null
) {
    /**
     * Set to true when a run begins and back to false by endAnimation.
     */
    val isRunning = SharedUtils.createState(false, null)

    internal val internalState =
        AnimationState(
            converter,
            initialValue
        )
    val valueState = SharedUtils.createState(initialValue, null)
    private val mutex = PriorityMutex()

    private val bounds = DefaultAnimationSpec<T>(defaultValue = defaultValue)
    /**
     * These vectors have the shape of initialValue with every component at negative or positive
     * infinity, meaning no bound; clampValue compares the current bounds against them.
     */
    private val lowerBound = createVector(initialValue, Float.NEGATIVE_INFINITY)
    private val upperBound = createVector(initialValue, Float.POSITIVE_INFINITY)
    private var currentLower: V = lowerBound
    private var currentUpper: V = upperBound

    private fun createVector(value: T, fillValue: Float): V {
        val tmp = converter.toVector().invoke(value).apply {
            repeat(size()) {
                set(it, fillValue)
            }
        }
        return tmp
    }

    suspend fun animateTo(
        targetValue: T,
        animationSpec: SpecProvider<T> = bounds,
        initialVelocity: T = converter.fromVector().invoke(internalState.velocityVector),
        block: (AnimationRunner<T, V>.() -> Unit)? = null
    ): AnimationResult<T, V> = runAnimation(
            SharedUtils.createAnimation(
                animationSpec,
                converter,
                internalState.valueHolder.current(),
                targetValue,
                initialVelocity
            ),
            initialVelocity,
            block
        )

    private suspend fun runAnimation(
        animation: ValueAnimation<T, V>,
        target: T,
        block: (AnimationRunner<T, V>.() -> Unit)?
    ): AnimationResult<T, V> {
        // This is the frame time left from the previous run; endAnimation resets it to
        // Long.MIN_VALUE.
        val startTime = internalState.lastFrameTime
        return mutex.runExclusively(MutatePriority.Default) {
            try {
                // The target parameter receives the initial velocity from animateTo, so this seeds
                // the velocity vector.
                internalState.velocityVector = converter.toVector().invoke(target)
                valueState.update(animation.targetValue())
                isRunning.update(true)
                // The loop advances this copy and returns it in the result, while internalState
                // mirrors each frame.
                val endState = SharedUtils.copyState(internalState)
                var clampingNeeded = false
                AnimationLoop.animate(
                    endState,
                    animation,
                    startTime
                ) {
                    AnimationLoop.updateState(this, internalState)
                    // If clamping changes the frame's value, both states take the clamped value,
                    // the block runs once more and the loop is stopped.
                    val value = clampValue(currentValueHolder.current())
                    if (value != currentValueHolder.current()) {
                        internalState.valueHolder.update(value)
                        endState.valueHolder.update(value)
                        block?.invoke(this@AnimationRunner)
                        runningHolder.update(false)
                        complete()
                        clampingNeeded = true
                    } else {
                        block?.invoke(this@AnimationRunner)
                    }
                }
                // BoundReached only if a frame was clamped; otherwise Finished.
                val reason = if (clampingNeeded) AnimationEndReason.BoundReached else AnimationEndReason.Finished
                endAnimation()
                AnimationResult(endState, reason)
            } catch (e: CancellationException) {
                // The state is reset before rethrowing so that the cancellation still reaches the
                // caller.
                endAnimation()
                throw e
            }
        }
    }

    // Stops any running animation and jumps to the clamped target value
    suspend fun snapTo(targetValue: T) {
        mutex.runExclusively(MutatePriority.Default) {
            endAnimation()
            val value = clampValue(targetValue)
            internalState.valueHolder.update(value)
            valueState.update(value)
        }
    }

    // Clamps every component of the value into the current bounds
    private fun clampValue(value: T): T {
        // With the default infinite bounds no component can be out of range, so the conversion is
        // skipped.
        if (currentLower == lowerBound && currentUpper == upperBound) {
            return value
        }
        var clamped = false
        val typeValue = converter.toVector().invoke(value).apply {
            repeat(size()) {
                // For example, bounds of 0 and 10 turn a component of 12 into 10 and set clamped.
                if (get(it) < currentLower.get(it) || get(it) > currentUpper.get(it)) {
                    set(
                        it,
                        get(it).coerceIn(currentLower.get(it), currentUpper.get(it))
                    )
                    clamped = true
                }
            }
        }
        // The original object is returned when no component changed, which avoids converting back.
        return if (clamped) {
            converter.fromVector().invoke(typeValue)
        } else {
            value
        }
    }

    private fun endAnimation() {
        // Clear the animation state
        internalState.apply {
            this.velocityVector.reset()
            lastFrameTime = Long.MIN_VALUE
        }
        isRunning.update(false)
    }
}
