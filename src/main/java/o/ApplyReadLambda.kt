package o

import androidx.compose.ui.node.LayoutNode

/**
 * Each call passes the node what rootBox resolves for the stored target.
 */
class ApplyReadLambda(
    internal val node: LayoutNode,
    internal val target: TextFieldRootBox
) : (TextFieldRootBox) -> Unit {
    override fun invoke(rootBox: TextFieldRootBox) {
        node.read(rootBox.resolve(target))
    }
}
