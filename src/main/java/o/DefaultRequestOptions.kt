package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.size.Precision
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Default options for image requests.
 */
internal class DefaultRequestOptions(
    /**
     * The [CoroutineDispatcher] to use.
     *
     * Default: [Dispatchers.IO]
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,

    /**
     * The default transition.
     *
     * Default: [TaskCanceller.None]
     */
    val transition: Transition = Transition.NONE,

    /**
     * The default [Precision].
     *
     * Default: [Precision.AUTOMATIC]
     */
    val precision: Precision = Precision.AUTOMATIC,

    /**
     * The default bitmap config.
     *
     * Default: [DefaultBitmapConfig]
     */
    val bitmapConfig: Bitmap.Config = DefaultBitmapConfig,

    /**
     * If true, allow images to be loaded into [Bitmap.Config.HARDWARE] bitmaps.
     *
     * @see [allowRgb565]
     *
     * Default: true
     */
    val allowHardware: Boolean = true,

    /**
     * If true, allow images to be decoded as [Bitmap.Config.RGB_565].
     *
     * Default: false
     */
    val allowRgb565: Boolean = false,

    /**
     * The default placeholder drawable.
     *
     * Default: null
     */
    val placeholder: Drawable? = null,

    /**
     * The default error drawable.
     *
     * Default: null
     */
    val error: Drawable? = null,

    /**
     * The default fallback drawable.
     *
     * Default: null
     */
    val fallback: Drawable? = null,

    /**
     * The default memory cache policy.
     *
     * Default: [CachePolicy.ENABLED]
     */
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,

    /**
     * The default disk cache policy.
     *
     * Default: [CachePolicy.ENABLED]
     */
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,

    /**
     * The default network cache policy.
     *
     * Default: [CachePolicy.ENABLED]
     */
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED
) {

    /**
     * Every constructor property takes part, and drawables are compared with their own equals. Any
     * field added to equals must also be added to hashCode so that equal options keep equal
     * hashes.
     */
    override fun equals(other: Any?) = this === other || other is DefaultRequestOptions &&
        dispatcher == other.dispatcher &&
        transition == other.transition &&
        precision == other.precision &&
        bitmapConfig == other.bitmapConfig &&
        allowHardware == other.allowHardware &&
        allowRgb565 == other.allowRgb565 &&
        placeholder == other.placeholder &&
        error == other.error &&
        fallback == other.fallback &&
        memoryCachePolicy == other.memoryCachePolicy &&
        diskCachePolicy == other.diskCachePolicy &&
        networkCachePolicy == other.networkCachePolicy

    /**
     * This folds the same fields in the same order as equals, multiplying the running value by 31
     * before adding each one. With just two fields a and b it would be 31*a + b. A null drawable
     * contributes 0, and Int overflow wraps silently.
     */
    override fun hashCode() = ((((((((((31 * dispatcher.hashCode() +
            transition.hashCode()) * 31 +
            precision.hashCode()) * 31 +
            bitmapConfig.hashCode()) * 31 +
            allowHardware.hashCode()) * 31 +
            allowRgb565.hashCode()) * 31 +
            (placeholder?.let(Drawable::hashCode) ?: 0)) * 31 +
            (error?.let(Drawable::hashCode) ?: 0)) * 31 +
            (fallback?.let(Drawable::hashCode) ?: 0)) * 31 +
            memoryCachePolicy.hashCode()) * 31 +
            diskCachePolicy.hashCode()) * 31 +
            networkCachePolicy.hashCode()

    /**
     * Fields are listed in declaration order, and a null drawable prints as "null".
     */
    override fun toString() = "DefaultRequestOptions(" +
        "dispatcher=$dispatcher, " +
        "transition=$transition, " +
        "precision=$precision, " +
        "bitmapConfig=$bitmapConfig, " +
        "allowHardware=$allowHardware, " +
        "allowRgb565=$allowRgb565, " +
        "placeholder=$placeholder, " +
        "error=$error, " +
        "fallback=$fallback, " +
        "memoryCachePolicy=$memoryCachePolicy, " +
        "diskCachePolicy=$diskCachePolicy, " +
        "networkCachePolicy=$networkCachePolicy" +
        ")"
}
