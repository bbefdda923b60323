/*
 * Builds one shared composable lambda for row content that draws nothing, and hands out that same
 * instance on every request. The lambda is wrapped in a ComposableLambdaImpl and given its body
 * once, during object initialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

@Suppress("UNCHECKED_CAST")
object ComposableSingletons {
    private val contentLambda: Function3<RowScope, Composer, Int, Unit>

    init {
        // The body only decides whether to skip. With changed = 0x10, (0x10 and 0x51) xor 0x10 is
        // 0, so a skipping composer jumps to the group end. With changed = 0x11 the result is
        // 0x01, and the body falls through.
        val content: (RowScope, Composer, Int) -> Unit =
            { _, composer, changed ->
                // Nothing to draw: only skip the group when the inputs are unchanged.
                if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        // The key is fixed and no initial block is passed. The update call below installs the body
        // before the instance leaves the init block.
        val lambdaImpl = ComposableLambdaImpl(-985533462, false, null)
        lambdaImpl.update(content)
        contentLambda = (lambdaImpl as ComposableLambda) as
            Function3<RowScope, Composer, Int, Unit>
    }

    @JvmStatic
    fun emptyContent(): Function3<RowScope, Composer, Int, Unit> {
        // Each call returns the one instance built in init.
        return contentLambda
    }
}
