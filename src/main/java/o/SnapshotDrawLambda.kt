/*
 * Draw block that paints the holder's Android view onto the canvas of the current draw scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import kotlin.jvm.internal.Lambda

internal class SnapshotDrawLambda(private val node: LayoutNode, private val holder: AndroidViewHolder) : Lambda<Unit>(1), Function1<DrawScope, Unit> {
    override fun invoke(topAppBarScope: DrawScope) {
        val view: View = holder
        val canvas = topAppBarScope.drawContext.canvas
        val owner = node.owner
        val composeView = owner as? AndroidComposeView
        // Only draw when the node is attached to a compose view
        if (composeView != null) {
            // View.draw needs an android.graphics.Canvas, so the Compose canvas is unwrapped to
            // its native canvas first.
            val nativeCanvas: Canvas = canvas.nativeCanvas
            composeView.androidViewsHandler
            view.draw(nativeCanvas)
        }
    }
}
