/*
 * Sets a layout node's modifier to the supplied modifier chained with a fixed target, so the
 * target applies last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode

internal class ApplyReadLambda(
    internal val node: LayoutNode,
    internal val target: Modifier
) : (Modifier) -> Unit {
    override fun invoke(rootBox: Modifier) {
        node.modifier = rootBox.then(target)
    }
}
