/*
 * Drives value animations frame by frame, and also resolves a future by passing its completer to a
 * capture session. animate, animateTo and animateDecay each build a target or decay animation from
 * a starting value and velocity and hand it to runAnimation. runAnimation creates an AnimationRun,
 * waits for frames and calls advance on each one. advance evaluates the spec at the elapsed play
 * time, syncs the run into the caller's AnimationState and then calls the frame callback. On
 * cancellation the run, and the state if it still belongs to this run, is marked stopped.
 */
package o

import androidx.camera.camera2.internal.CaptureSession
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class ElevationAnimations() : CallbackToFutureAdapter.Resolver<Void> {
    /**
     * Session that attachCompleter reads from; it is null after the no-argument constructor and
     * must be assigned before the future is resolved, because it is dereferenced with !!.
     */
    @JvmField
    var captureSession: CaptureSession? = null

    constructor(captureSession: CaptureSession) : this() {
        this.captureSession = captureSession
    }

    @Throws(Exception::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return captureSession!!.read(completer)
    }

    companion object {
        /**
         * Animates a float from [initialValue] to [targetValue], starting with zero velocity.
         * [function] receives the value and the velocity on each frame.
         */
        @JvmStatic
        suspend fun animate(
            initialValue: Float,
            targetValue: Float,
            spec: AnimationSpec<Float> = AnimationDefaults.defaultSpec(),
            function: (Float, Float) -> Unit
        ) {
            // The unchecked cast widens the float converter's vector type to AnimationVector so it
            // can be passed into the generic animation types below.
            @Suppress("UNCHECKED_CAST")
            val typeConverter = FloatConverter.convert(Float.Companion) as TwoWayConverterHolder<Float, AnimationVector>
            val initialVelocity: Float? = 0.0f
            // Because initialVelocity is the literal 0.0f, the velocity vector is always the
            // converted zero, so every animate call starts from rest.
            val velocityVector: AnimationVector = initialVelocity?.let { typeConverter.convertToVector(it) }
                ?: typeConverter.convertToVector(initialValue).newVector()
            val animation = TargetAnimation(
                spec,
                typeConverter,
                initialValue,
                targetValue,
                velocityVector
            )
            // Long.MIN_VALUE makes the run start on the next frame, and ElevationCallback turns
            // each frame's velocity vector back into a Float for function.
            runAnimation(
                AnimationState(typeConverter, initialValue, velocityVector),
                animation,
                Long.MIN_VALUE,
                ElevationCallback(function, typeConverter)
            )
        }

        /**
         * Animates [initialState] from its current value to [targetValue]. With
         * [sequentialAnimation] the animation starts at the state's last frame time instead of
         * the next frame.
         */
        @JvmStatic
        suspend fun <T, V : AnimationVector> animateTo(
            initialState: AnimationState<T, V>,
            targetValue: T,
            animationSpec: AnimationSpec<T> = AnimationDefaults.defaultSpec(),
            sequentialAnimation: Boolean = false,
            onElevate: (AnimationRun<T, V>) -> Unit = NoOpElevationListener
        ) {
            val initialValue = initialState.valueState.value
            val typeConverter = initialState.typeConverter
            val velocityVector = initialState.velocityVector
            // With sequentialAnimation and a last frame time of 500, the run advances at once to
            // play time 0 and a frame at 516 gives play time 16; without it, the frame at 516
            // itself is play time 0.
            runAnimation(
                initialState,
                TargetAnimation(animationSpec, typeConverter, initialValue, targetValue, velocityVector),
                if (sequentialAnimation) initialState.lastFrameTime else Long.MIN_VALUE,
                onElevate
            )
        }

        /**
         * Runs [animationSpec] on [initialState], calling [onElevate] on each frame. With a
         * [startTime] of [Long.MIN_VALUE] the animation starts on the next frame.
         */
        @JvmStatic
        suspend fun <T, V : AnimationVector> runAnimation(
            initialState: AnimationState<T, V>,
            animationSpec: VectorizedAnimationSpec<T, V>,
            startTime: Long,
            onElevate: (AnimationRun<T, V>) -> Unit
        ) {
            val initialValue = animationSpec.valueAt(0L)
            val initialVelocity = animationSpec.velocityVectorAt(0L)
            // Stays null until the first frame arrives on the deferred path, which is why the
            // cancellation handler uses safe calls.
            var run: AnimationRun<T, V>? = null
            try {
                if (startTime == Long.MIN_VALUE) {
                    // The run is created on the first frame, using that frame's time as start time
                    val firstFrame: (Long) -> Unit = { frameTime ->
                        val newRun = AnimationRun(
                            initialValue,
                            animationSpec.typeConverter,
                            initialVelocity,
                            frameTime,
                            animationSpec.targetValue,
                            frameTime,
                            ColorResetAction(initialState)
                        )
                        advance(newRun, frameTime, animationSpec, initialState, onElevate)
                        run = newRun
                    }
                    // Infinite specs wait for frames through FrameClockHelper; finite ones use the
                    // frame clock found in the current coroutine context.
                    if (animationSpec.isInfinite) {
                        FrameClockHelper.awaitInfiniteFrame(firstFrame)
                    } else {
                        AnimationDefaults.frameClock(coroutineContext).awaitFrame(LongValueAdapter(firstFrame))
                    }
                } else {
                    // With an explicit start time the run is created and advanced at once, without
                    // waiting for a frame.
                    val newRun = AnimationRun(
                        initialValue,
                        animationSpec.typeConverter,
                        initialVelocity,
                        startTime,
                        animationSpec.targetValue,
                        startTime
                    ) { initialState.isRunning = false }
                    advance(newRun, startTime, animationSpec, initialState, onElevate)
                    run = newRun
                }
                // Continually run frames until the animation says it's no longer running.
                while (run!!.runningState.value) {
                    val nextFrame: (Long) -> Unit = { frameTime ->
                        advance(run!!, frameTime, animationSpec, initialState, onElevate)
                    }
                    if (animationSpec.isInfinite) {
                        FrameClockHelper.awaitInfiniteFrame(nextFrame)
                    } else {
                        AnimationDefaults.frameClock(coroutineContext).awaitFrame(LongValueAdapter(nextFrame))
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation stops the run, but the shared state is marked idle only if its last
                // frame time still equals this run's, that is, if no other run has synced a newer
                // frame into it.
                run?.runningState?.value = false
                if (run?.lastFrameTime == initialState.lastFrameTime) {
                    initialState.isRunning = false
                }
                throw e
            }
        }

        /** Copies the values of [internalState] into [publicState]. */
        @JvmStatic
        fun <T, V : AnimationVector> sync(
            internalState: AnimationRun<T, V>,
            publicState: AnimationState<T, V>
        ) {
            publicState.valueState.value = internalState.valueState.value
            AnimationDefaults.copyVector(publicState.velocityVector, internalState.velocityVector)
            publicState.finishedTime = internalState.finishedTime
            publicState.lastFrameTime = internalState.lastFrameTime
            // isRunning mirrors the run's running flag, so once advance marks the run finished the
            // public state reads as stopped as well.
            publicState.isRunning = internalState.runningState.value
        }

        /** Moves [run] to [frameTime], updates [initialState] and reports the frame to [onFrame]. */
        @JvmStatic
        fun <T, V : AnimationVector> advance(
            run: AnimationRun<T, V>,
            frameTime: Long,
            animationSpec: VectorizedAnimationSpec<T, V>,
            initialState: AnimationState<T, V>,
            onFrame: (AnimationRun<T, V>) -> Unit
        ) {
            run.lastFrameTime = frameTime
            // Play time is elapsed time since the run's start; with startTime 1000 and frameTime
            // 1016 the spec is evaluated at 16.
            val playTime = frameTime - run.startTime
            run.valueState.value = animationSpec.valueAt(playTime)
            run.velocityVector = animationSpec.velocityVectorAt(playTime)
            // When the spec reports completion, finishedTime takes this frame's time and the
            // running flag drops, which ends the loop in runAnimation after this frame.
            if (animationSpec.isFinished(playTime)) {
                // It is finished
                run.finishedTime = run.lastFrameTime
                run.runningState.value = false
            }
            // State is synced before onFrame runs, so the callback sees the state already updated
            // for this frame.
            sync(run, initialState)
            onFrame(run)
        }

        /** Runs a decay animation from the current value and velocity of [initialState]. */
        @JvmStatic
        suspend fun <T, V : AnimationVector> animateDecay(
            initialState: AnimationState<T, V>,
            animationSpec: DecayAnimationSpec<T>,
            onElevate: (AnimationRun<T, V>) -> Unit
        ) {
            val initialValue = initialState.valueState.value
            val velocityVector = initialState.velocityVector
            val typeConverter = initialState.typeConverter
            runAnimation(
                initialState,
                DecayAnimation(animationSpec, typeConverter, initialValue, velocityVector),
                Long.MIN_VALUE,
                onElevate
            )
        }
    }
}
