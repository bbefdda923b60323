package app

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState

class CompletionRunnable : Runnable {
    lateinit var operation: WorkItem
    lateinit var listener: CompletionListener

    constructor(operation: WorkItem, listener: CompletionListener) {
        this.operation = operation
        this.listener = listener
    }

    /**
     * Both lateinit fields must be set before run, or it throws.
     */
    constructor()

    override fun run() {
        val item = operation
        val result = listener
        val registry = item.registry
        // Drops the item from both collections before finish and dispatch, so callbacks never see
        // it as active or pending.
        synchronized(registry.lock) {
            registry.activeItems.remove(item)
            registry.pendingItems.remove(item)
        }
        item.finish(result)
        item.callback.dispatch(result)
    }

    companion object {
        /**
         * Animates from 0 to [value] with [spec], applying each step's delta to [target]
         * and returning the total delta that was applied.
         */
        @JvmStatic
        suspend fun mutate(
            target: ScrollableState,
            value: Float,
            spec: AnimationSpec<Float>
        ): Float {
            var previousValue = 0f
            target.scroll(MutatePriority.Default) {
                // Adds only what scrollBy reports as applied, so each next delta starts from
                // that total. E.g. 0 to 10 with frames at 4 and 10 applies 4 then 6.
                animate(0f, value, animationSpec = spec) { currentValue, _ ->
                    previousValue += scrollBy(currentValue - previousValue)
                }
            }
            return previousValue
        }
    }
}
