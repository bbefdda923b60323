package o

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.size.Precision

class HeightPolicyBounds constructor(
    @JvmField val heightPolicy: HeightMeasurePolicy,
    @JvmField val bounds: Rect
)
{

    companion object
    {
        // Order matters: an explicit drawable wins, then a resource id, and the error drawable is
        // used only when both are null.
        @JvmStatic
        fun resolveDrawable(request: ImageLoadRequest, drawableResource: Drawable?, type: Int?, drawableError: Drawable?): Drawable?
        {
            return when
            {
                drawableResource != null -> drawableResource
                // A resource id of 0 means no drawable, so null is returned without a lookup.
                type != null -> if (type == 0) null else ContextDrawables.getDrawableCompat(request.context, type)
                else -> drawableError
            }
        }

        @JvmStatic
        fun isInexact(request: ImageLoadRequest): Boolean
        {
            val precision = request.precision
            return when (precision)
            {
                Precision.INEXACT -> true
                Precision.EXACT -> false
                // Automatic precision is inexact only when the image view scales the result
                // itself, or when the size came from the display by default.
                Precision.AUTOMATIC ->
                {
                    val target = request.target
                    val sizeResolver = request.sizeResolver
                    // Target and size resolver share the same ImageView, which scales the image itself.
                    if (target is ViewHoldingTarget && target.view is ImageView
                        && sizeResolver is ViewBoundSizeResolver && sizeResolver.view === target.view)
                    {
                        return true
                    }
                    // No size resolver was set explicitly, so the display size is only a fallback.
                    request.defined.sizeResolver == null && sizeResolver is DisplayBoundSizeResolver
                }
            }
        }
    }
}
