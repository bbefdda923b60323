package common

import android.graphics.Bitmap
import android.os.Build
import o.ErrorResult

/**
 * Picks the hardware bitmap policy and checks request settings against it.
 */

class ImageRequestService(val source: SourceProvider.Source) {
    /**
     * Chosen once per instance. HARDWARE policies are used only from API 26 on, and only while
     * DeviceFlags.hardwareBlocked is false. Otherwise it is FixedHardwarePolicy(false).
     */
    val target: HardwarePolicy = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !DeviceFlags.hardwareBlocked -> {
            when (Build.VERSION.SDK_INT) {
                // API 26 and 27 use the limited policy.
                Build.VERSION_CODES.O,
                Build.VERSION_CODES.O_MR1 ->
                    LimitedHardwarePolicy
                else ->
                    FixedHardwarePolicy(true)
            }
        }
        else ->
            FixedHardwarePolicy(false)
    }

    class Runner(private var owner: ActionHost.Handle) : TabStyledTextCallback {
        override fun run() {
            // Each run() looks up owner.action again, so it always performs the current action.
            owner.action.perform()
        }
    }

    companion object {
        // RGBA_F16 is only offered from API 26 on.
        val supportedConfigs = when (Build.VERSION.SDK_INT) {
            in 26..Int.MAX_VALUE -> arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
            else -> arrayOf(Bitmap.Config.ARGB_8888)
        }

        /** Builds the error result for [request], using the fallback drawables when the request had no data. */
        fun onError(request: LoadRequest, e: Throwable) = when (e) {
            is coil.request.NullRequestDataException -> {
                DrawableLookup.resolve(request,
                    request.fallbackResId,
                    request.fallbackDrawable,
                    request.defaults.fallback)
            }
            else -> {
                // Every other throwable picks the error drawables, and ErrorResult still keeps the
                // original throwable.
                DrawableLookup.resolve(request,
                    request.errorResId,
                    request.errorDrawable,
                    request.defaults.error)
            }
        }.let { ErrorResult(it, request, e) }

        /** Return [true] if [request] can use [Bitmap.Config.HARDWARE]. */
        fun canUseHardwareConfig(request: LoadRequest, config: Bitmap.Config): Boolean {
            // Only HARDWARE on API 26 and later needs further checks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || config != Bitmap.Config.HARDWARE) return true

            // The request must allow hardware bitmaps.
            if (!request.allowHardware) return false

            // A view target whose view is not hardware accelerated rules it out.
            return when (val target = request.target) {
                is ViewTarget -> {
                    val view = target.getView()
                    // This is refused whenever the view is not hardware accelerated, whatever
                    // its size.
                    view.isHardwareAccelerated
                }
                else -> true
            }
        }

        /**
         * Return [true] if [request] has no transformations or uses one of the [supportedConfigs].
         */
        fun isConfigAllowed(request: LoadRequest) =
            request.transformations.isEmpty() || request.bitmapConfig in supportedConfigs
    }
}
