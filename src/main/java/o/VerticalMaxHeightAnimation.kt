/*
 * Animates three progress values from 0 to 1 together, each with its own duration and easing. Once
 * all three finish, it marks entry as finished and suspends until the done signal is completed
 * elsewhere. It then animates only startProgress back to 0. The flags are Compose state, so any
 * composition reading them updates when they change.
 */
package o

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class VerticalMaxHeightAnimation private constructor(
  internal var owner: Offset,
  internal val maxHeight: Float,
  internal val expanded: Boolean
) {
  /**
   * The third argument is the visibility threshold, so each animation can settle within 0.01 of
   * its target.
   */
  val startProgress = Animatable(initialValue = 0f, Float.VectorConverter, 0.01f)
  val middleProgress = Animatable(initialValue = 0f, Float.VectorConverter, 0.01f)
  val endProgress = Animatable(initialValue = 0f, Float.VectorConverter, 0.01f)

  /**
   * Until this is completed, animate stays suspended and the exit step never starts.
   */
  internal val done = CompletableDeferred<Unit>()

  internal var maxValue: Float? = null
  internal var targetValue: Float? = null

  internal var otherOwner: Offset? = null

  internal var enterFinished by mutableStateOf(false)
  internal var exitFlag by mutableStateOf(false)

  // Runs the three progress animations to 1 together, then waits for [done]
  // before animating the first one back to 0.
  suspend fun animate() {
    // coroutineScope returns only after all three launches end, so entry takes the longest run,
    // 225 ms.
    coroutineScope {
      launch {
        startProgress.animateTo(targetValue = 1f, animationSpec = tween(easing = LinearEasing, durationMillis = 75))
      }
      launch {
        middleProgress.animateTo(targetValue = 1f, animationSpec = tween(easing = FastOutSlowInEasing, durationMillis = 225))
      }
      launch {
        endProgress.animateTo(targetValue = 1f, animationSpec = tween(easing = LinearEasing, durationMillis = 225))
      }
    }
    enterFinished = true
    done.await()
    coroutineScope {
      launch {
        startProgress.animateTo(targetValue = 0f, animationSpec = tween(easing = LinearEasing, durationMillis = 150))
      }
    }
  }
}
