/*
 * Sends each provided closeable resource to the holder's executor as a CloseableTask, and closes
 * it at once if the executor rejects the task. The companion helpers build element chains.
 * scrollableIf adds scroll handling only when its flag is true, and decorate attaches state,
 * callback and toggle elements in that order.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import java.util.concurrent.RejectedExecutionException

class ExecutorInsetsListener(@JvmField val compat: ExecutorHolder) : CloseableProvider.Listener {
    companion object {
        @JvmStatic
        fun scrollableIf(chain: ElementChain, animatedFloat: ScrollTarget, rippleAnimation: Boolean): ElementChain {
            return if (rippleAnimation) SuspendElements.attach(chain, animatedFloat) { scope ->
                ScrollHandling.handle(scope, animatedFloat)
            } else chain
        }

        @JvmStatic
        fun decorate(chain: ElementChain, animatedFloat: Boolean, state: ChainState, mutableInteractionSource: FragmentStrictMode.write?, onEvent: (CallbackEvent) -> Unit): ElementChain {
            return ToggleElements.attach(CallbackElements.attach(StateElements.attach(chain, state), onEvent), animatedFloat, mutableInteractionSource)
        }
    }

    override fun onProvided(provider: CloseableProvider) {
        val compat = this.compat
        val gravity = provider.take()
        // Only RejectedExecutionException is caught; any other failure from execute propagates
        // without closing the resource.
        try {
            compat.executor.execute(CloseableTask(compat, gravity))
        } catch (e: RejectedExecutionException) {
            // The executor refused the task, so the resource is released here.
            gravity.close()
        }
    }
}
