/*
 * Turns a changing target into a State that animates toward it. The float and Dp helpers choose a
 * spec and converter and defer to animateValueAsState, which keeps one Animatable per call site.
 * Each composition posts the target into a conflated channel, and one long-lived effect reads the
 * newest target and animates to it, with a newer target taking over the running animation.
 */
package o

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

private val defaultSpring = spring<Float>()

@Composable
fun animateFloatAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Float>
): State<Float> {
    // Only that exact instance is replaced, compared by reference; any other spec, even an equal
    // spring, passes through unchanged.
    val spec = if (animationSpec === defaultSpring) {
        remember(0.01f) { spring(visibilityThreshold = 0.01f) }
    } else {
        animationSpec
    }
    return animateValueAsState(
        targetValue,
        Float.VectorConverter,
        spec,
        visibilityThreshold = 0.01f
    )
}

@Composable
fun animateDpAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Dp>
): State<Dp> {
    return animateValueAsState(
        targetValue.dp,
        Dp.VectorConverter,
        animationSpec
    )
}

@Composable
fun <T, V : AnimationVector> animateValueAsState(
    targetValue: T,
    typeConverter: TwoWayConverter<T, V>,
    animationSpec: AnimationSpec<T>? = null,
    visibilityThreshold: T? = null,
    finishedListener: ((T) -> Unit)? = null
): State<T> {
    // With no spec given, the spring is built once with the threshold seen on first composition,
    // so later threshold changes are ignored.
    val spec = animationSpec ?: remember {
        spring<T>(visibilityThreshold = visibilityThreshold)
    }
    val anim = remember { Animatable(targetValue, typeConverter) }
    val listener = rememberUpdatedState(finishedListener)
    val specUpdated = rememberUpdatedState(spec)
    val channel = remember {
        Channel<T>(Channel.CONFLATED)
    }
    SideEffect {
        // Runs after each successful composition; conflation keeps only the latest unread target.
        channel.trySend(targetValue)
    }
    LaunchedEffect(channel) {
        for (isin in channel) {
            var endTarget: T = isin
            // Jump to the newest queued target, if one is waiting.
            endTarget = channel.tryReceive().getOrNull() ?: endTarget
            launch {
                // An unchanged target starts nothing, so recompositions with one value leave the
                // animation alone.
                if (endTarget == anim.targetValue) return@launch
                // animateTo cancels any earlier animation on the same Animatable, and the
                // cancelled one throws, so only an animation that finishes reaches the listener.
                anim.animateTo(endTarget, specUpdated.value)
                listener.value?.invoke(anim.value)
            }
        }
    }
    return anim.asState()
}

// Springs built when the file loads; their results are not kept.
private val thresholdSetup = run {
    spring(visibilityThreshold = Dp.VisibilityThreshold)
    spring(visibilityThreshold = Offset.VisibilityThreshold)
    spring(visibilityThreshold = Size.VisibilityThreshold)
    spring(visibilityThreshold = Rect.VisibilityThreshold)
    spring(visibilityThreshold = Int.VisibilityThreshold)
    spring(visibilityThreshold = IntOffset.VisibilityThreshold)
    // This last spring is what run returns, so it becomes the value of thresholdSetup.
    spring(visibilityThreshold = IntSize.VisibilityThreshold)
}
