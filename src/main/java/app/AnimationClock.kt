/*
 * Drives a set of target-based animations from a frame loop and publishes each one's current value
 * as Compose state. Render keeps a withFrameNanos loop running while any entry is unfinished or a
 * stop was requested. Each frame calls onFrame, which advances every unfinished entry by the time
 * elapsed since that entry was first sampled. When all entries finish, the animating flag drops
 * and the loop leaves composition. stopRequested is cleared whenever a frame processes an
 * unfinished entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos

class AnimationClock {

    /**
     * Starts empty over a 16-slot backing array; finished entries stay in it and onFrame simply
     * skips them.
     */
    val entries = MutableVector<AnimationEntry<*, *>>(arrayOfNulls(ENTRY_CAPACITY), 0)

    val stopRequested = mutableStateOf(false)
    /**
     * Frame time of the first frame onFrame sees, with Long.MIN_VALUE meaning unset; every entry's
     * times are offsets from it.
     */
    private var firstFrameTime = Long.MIN_VALUE
    private val animating = mutableStateOf(true)

    companion object {
        private const val ENTRY_CAPACITY = 16

        @JvmStatic
        fun requestStop(clock: AnimationClock, disposing: Boolean) {
            clock.stopRequested.value = true
        }

        @JvmStatic
        fun onFrame(clock: AnimationClock, frameTimeNanos: Long) {
            if (clock.firstFrameTime == Long.MIN_VALUE) {
                clock.firstFrameTime = frameTimeNanos
            }
            val startTime = clock.firstFrameTime

            var stillAnimating = false
            for (i in 0 until clock.entries.size) {
                val currentEntry = clock.entries.content[i] as AnimationEntry<Any, AnimationVector>
                if (!currentEntry.finished) {
                    val absoluteTime = frameTimeNanos - startTime
                    clock.stopRequested.value = false
                    // An entry added later starts at the offset of the first frame that reaches
                    // it: with a first frame at 1_000 ns and the entry first seen at 17_000,
                    // startTime is 16_000, so at frame 33_000 playTime is 16_000.
                    if (currentEntry.isFirstFrame) {
                        currentEntry.isFirstFrame = false
                        currentEntry.startTime = absoluteTime
                    }
                    val playTime = absoluteTime - currentEntry.startTime
                    val value = currentEntry.animation.getValueFromNanos(playTime)
                    currentEntry.valueState.value = value
                    // Once playTime reaches durationNanos the entry is skipped on later frames and
                    // keeps its last written value.
                    currentEntry.finished = playTime >= currentEntry.animation.durationNanos
                }
                // if any of the animations are still animating, we'll need to wait for the next frame
                if (!currentEntry.finished) stillAnimating = true
            }
            // When this is false and no stop is pending, Render drops the LaunchedEffect, which
            // cancels the frame loop.
            clock.animating.value = stillAnimating
        }
    }

    // Keeps a frame loop running while animations are active or a stop was requested
    @Composable
    fun Render() {
        if (animating.value || stopRequested.value) LaunchedEffect(this) {
            while (true) withFrameNanos { frameTimeNanos -> onFrame(this@AnimationClock, frameTimeNanos) }
        }
    }

    /**
     * Inner, so each entry belongs to one clock; value reads valueState, so composables that read
     * it recompose whenever onFrame writes a new value.
     */
    inner class AnimationEntry<T, V : AnimationVector>(
        var initialValue: T,
        var targetValue: T,
        val typeConverter: TwoWayConverter<T, V>,
        var animationSpec: AnimationSpec<T>
    ) : State<T> {
        internal val valueState = mutableStateOf(initialValue)
        override val value: T get() = valueState.value

        var isFirstFrame: Boolean = true
        var startTime: Long = 0L
        var finished: Boolean = false

        /**
         * Built once from the constructor arguments; reassigning targetValue or animationSpec does
         * not change it unless animation is reassigned too.
         */
        var animation: TargetBasedAnimation<T, V> =
            TargetBasedAnimation(
                animationSpec,
                typeConverter,
                initialValue,
                targetValue
            )
    }
}
