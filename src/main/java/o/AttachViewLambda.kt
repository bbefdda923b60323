/*
 * A one-argument function that ignores its source and passes the stored view and node to
 * ViewAttachHelper.attach.
 */
package o

import androidx.compose.ui.node.LayoutNode
import kotlin.jvm.internal.Lambda

class AttachViewLambda(private val view: ApplyObserver, private val node: LayoutNode) : Lambda<Unit>(1), Function1<AttachCallbacks.Source, Unit> {
    override fun invoke(source: AttachCallbacks.Source) {
        ViewAttachHelper.attach(view, node)
    }
}
