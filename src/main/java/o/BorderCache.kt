/*
 * Mutable holder bundling an image bitmap, its canvas, a Compose draw scope and a border path;
 * every field starts null.
 */
package o

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

data class BorderCache(
    @JvmField var imageBitmap: ImageBitmap? = null,
    @JvmField var canvas: Canvas? = null,
    @JvmField var canvasDrawScope: CanvasDrawScope? = null,
    @JvmField var borderPath: Path? = null
)
