package o

// Moved out of o/BitmapUtils.kt, where the app's bitmap helpers share its name: CameraX's
// focus-metering future resolver (camera2's package-private FocusMeteringControl) and Compose's
// Modifier.background. Nothing in the app calls either; the file stays out of the build.

import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElement
import androidx.compose.ui.Modifier
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Resolver for a future that ImageLoadTask completes on the loader's executor; imageLoader must be
 * set before attachCompleter runs.
 */
class BitmapUtils(@JvmField var imageLoader: ImageLoader?, @JvmField var imageTarget: ImageTarget?) : CallbackToFutureAdapter.Resolver<Any?> {

    constructor() : this(null, null)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val imageLoader = this.imageLoader
        val imageTarget = this.imageTarget
        imageLoader!!.executor.execute(ImageLoadTask(imageLoader, completer, imageTarget))
        // The returned string only labels the future in its debug output.
        return "startFocusAndMetering"
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun decorate(textTypeWriterStyle: Modifier, capitalizedByDefault: Long, unmodifiableWrapper: SelectionRegistrar = SelectionMagnifierAnimation.defaultValue()): Modifier {
            val sink = ColorFactory.create(capitalizedByDefault)
            // When enabled, the color and shape values are listed on the holder
            return textTypeWriterStyle.applyTo(CrossfadeTransition(sink, unmodifiableWrapper, if (isDebugInspectorInfoEnabled) ({ scope: InspectorInfo ->
                ColorFactory.create(capitalizedByDefault)
                scope.properties.set("color", ColorFactory.create(capitalizedByDefault))
                scope.properties.set("shape", unmodifiableWrapper)
                Unit
            } as Function1<InspectorInfo, Unit>) else NoInspectorInfo))
        }
    }
}
