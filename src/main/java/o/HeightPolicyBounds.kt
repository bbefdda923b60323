/*
 * Pairs a HeightMeasurePolicy with a bounds Rect and offers two static helpers for Coil image
 * requests. The first chooses the drawable to show, trying an explicit drawable, then a resource
 * id, then the error drawable; the second reports whether a request's precision is inexact,
 * resolving AUTOMATIC from its target and size resolver.
 */
package o

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import coil.request.ImageRequest
import coil.size.DisplaySizeResolver
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ViewTarget

class HeightPolicyBounds constructor(
    @JvmField val heightPolicy: HeightMeasurePolicy,
    @JvmField val bounds: Rect
)
{

    companion object
    {
        @JvmStatic
        fun resolveDrawable(request: ImageRequest, drawableResource: Drawable?, type: Int?, drawableError: Drawable?): Drawable?
        {
            return when
            {
                drawableResource != null -> drawableResource
                // Resource id 0 gives null without a lookup and without falling back to
                // drawableError; any other id is loaded with the request's context.
                type != null -> if (type == 0) null else AppCompatResources.getDrawable(request.context, type)
                else -> drawableError
            }
        }

        @JvmStatic
        fun isInexact(request: ImageRequest): Boolean
        {
            val precision = request.precision
            return when (precision)
            {
                Precision.INEXACT -> true
                Precision.EXACT -> false
                // AUTOMATIC counts as inexact only in the two cases checked below.
                Precision.AUTOMATIC ->
                {
                    val target = request.target
                    val sizeResolver = request.sizeResolver
                    // Target and size resolver share the same ImageView, which scales the image itself.
                    if (target is ViewTarget<*> && target.view is ImageView
                        && sizeResolver is ViewSizeResolver<*> && sizeResolver.view === target.view)
                    {
                        return true
                    }
                    // No size resolver was set explicitly, so the display size is only a fallback.
                    request.defined.sizeResolver == null && sizeResolver is DisplaySizeResolver
                }
            }
        }
    }
}
