package o

import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

class SnapshotDrawLambda(private val node: LayoutNode, private val holder: ApplyObserver) : Lambda<Unit>(1), Function1<TopAppBarScope, Unit> {
    override fun invoke(topAppBarScope: TopAppBarScope) {
        // The holder is itself the View, drawn into the same canvas this draw scope uses.
        val view: View = holder
        val canvas = topAppBarScope.drawContext().canvas()
        val owner = node.addOnContextAvailableListener
        val composeView = owner as? AndroidComposeView
        // Only draw when the node is attached to a compose view
        if (composeView != null) {
            // View.draw takes an android.graphics.Canvas, so the scope's canvas is converted
            // first.
            val nativeCanvas: Canvas = CanvasBridge.toNativeCanvas(canvas)
            composeView.`PlaybackStateCompat$CustomAction`()
            view.draw(nativeCanvas)
        }
    }
}
