/*
 * Carries twelve nullable Coil image-request settings as a plain value object, from lifecycle and
 * sizing through bitmap format flags to the memory, disk and network cache policies. Equality,
 * hashing and the text form each read all twelve fields in declaration order. Two instances
 * therefore match only when every field matches.
 */
package o

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher

class DefinedRequestOptions(
    internal val lifecycle: Lifecycle?,
    val sizeResolver: SizeResolver?,
    val scale: Scale?,
    internal val dispatcher: CoroutineDispatcher?,
    val transition: Transition?,
    val precision: Precision?,
    internal val bitmapConfig: Bitmap.Config?,
    internal val allowHardware: Boolean?,
    internal val allowRgb565: Boolean?,
    internal val memoryCachePolicy: CachePolicy?,
    internal val diskCachePolicy: CachePolicy?,
    internal val networkCachePolicy: CachePolicy?
) {

    /**
     * Returns false at the first field that differs. Two nulls count as equal, and each non-null
     * field is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefinedRequestOptions) return false

        if (lifecycle != other.lifecycle) return false
        if (sizeResolver != other.sizeResolver) return false
        if (scale != other.scale) return false
        if (dispatcher != other.dispatcher) return false
        if (transition != other.transition) return false
        if (precision != other.precision) return false
        if (bitmapConfig != other.bitmapConfig) return false
        if (allowHardware != other.allowHardware) return false
        if (allowRgb565 != other.allowRgb565) return false
        if (memoryCachePolicy != other.memoryCachePolicy) return false
        if (diskCachePolicy != other.diskCachePolicy) return false
        if (networkCachePolicy != other.networkCachePolicy) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the multiply-by-31 scheme, and a null field adds
     * 0. For example, with only scale set, lifecycle and sizeResolver leave 0 and scale gives its
     * hash h. The nine later fields then turn that into h*31^9, which wraps on Int overflow. A
     * field added to equals must be added here too, or equal objects could hash apart.
     */
    override fun hashCode(): Int {
        var result = lifecycle?.hashCode() ?: 0
        result = 31 * result + (sizeResolver?.hashCode() ?: 0)
        result = 31 * result + (scale?.hashCode() ?: 0)
        result = 31 * result + (dispatcher?.hashCode() ?: 0)
        result = 31 * result + (transition?.hashCode() ?: 0)
        result = 31 * result + (precision?.hashCode() ?: 0)
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        result = 31 * result + (allowHardware?.hashCode() ?: 0)
        result = 31 * result + (allowRgb565?.hashCode() ?: 0)
        result = 31 * result + (memoryCachePolicy?.hashCode() ?: 0)
        result = 31 * result + (diskCachePolicy?.hashCode() ?: 0)
        result = 31 * result + (networkCachePolicy?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field by name in declaration order, and null fields print as null.
     */
    override fun toString(): String {
        return "DefinedRequestOptions(" +
            "lifecycle=$lifecycle, " +
            "sizeResolver=$sizeResolver, " +
            "scale=$scale, " +
            "dispatcher=$dispatcher, " +
            "transition=$transition, " +
            "precision=$precision, " +
            "bitmapConfig=$bitmapConfig, " +
            "allowHardware=$allowHardware, " +
            "allowRgb565=$allowRgb565, " +
            "memoryCachePolicy=$memoryCachePolicy, " +
            "diskCachePolicy=$diskCachePolicy, " +
            "networkCachePolicy=$networkCachePolicy)"
    }

}
