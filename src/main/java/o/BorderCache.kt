package o

/**
 * All four references start null and can be set independently.
 */
data class BorderCache(
    @JvmField var imageBitmap: ImageBitmapRef? = null,
    @JvmField var canvas: CanvasRef? = null,
    @JvmField var canvasDrawScope: DrawScopeRef? = null,
    @JvmField var borderPath: PathRef? = null
)
