/*
 * Pairs a Runnable with two static helpers. The Runnable hands its host and time to the host's
 * executor as a TimedHostTask. One helper is a restartable composable that emits a layout box
 * drawn through drawBehind, and the other builds an image path for an event.
 */
package o

import androidx.compose.ui.Modifier
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.RenderValues

class TransitionTask(
    @JvmField var host: ExecutorHost? = null,
    @JvmField var time: Long = 0
) : Runnable {
    override fun run() {
        val currentHost = host
        // Host must be set before run is called, because the !! operator throws
        // NullPointerException when it is null.
        currentHost!!.executor.execute(TimedHostTask(currentHost, time))
    }

    companion object {
        /**
         * Emits a layout node for [scope] whose drawing is done by [content].
         */
        @JvmStatic
        fun drawCanvas(
            scope: Modifier,
            content: (DrawingScope) -> Unit,
            composer: ComposerContext,
            changed: Int
        ) {
            val startTracer = CompositionTracing.tracer
            if (startTracer != null && startTracer.isTracing()) {
                // The tracer is queried, but no start event is recorded.
            }
            val restartComposer = composer.startRestartGroup(-932836462)
            var dirty = changed
            // Each argument's bits are filled in only when the caller left them unset. For
            // example, if neither argument changed, dirty becomes 2 or 16 = 18, and 18 and 0x5b is
            // 18, so the group is skipped. If scope changed, the value is 4 or 16 = 20, which
            // masks to 16, so the box is emitted again.
            if ((changed and 0xE) == 0) {
                dirty = (if (restartComposer.changed(scope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (restartComposer.changed(content)) 32 else 16
            }
            // Skip when neither argument changed and the composer allows skipping.
            if ((dirty and 0x5b) == 18 && restartComposer.isSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                ComposeElements.layoutBox(
                    DrawModifiers.drawBehind(scope, content),
                    restartComposer, 0
                )
            }
            val scopeUpdate = restartComposer.endRestartGroup()
            if (scopeUpdate != null) {
                // On recomposition the same arguments are replayed with bit 0x1 added to changed.
                scopeUpdate.updateScope { c: ComposerContext, _: Int ->
                    drawCanvas(
                        scope,
                        content, c, changed or 0x1
                    )
                }
            }
            val endTracer = CompositionTracing.tracer
            if (endTracer != null && endTracer.isTracing()) {
                // The tracer is queried, but no end event is recorded.
            }
        }

        @JvmStatic
        fun eventImagePath(event: PrireRoEvent?): String? {

            // A null event is rejected with an exception rather than returning null.
            if (event == null) {
                throw RuntimeException("PrireRoEvent is Null!")
            }

            val imagePath: String =
                ContentPathResolver.getInstance().resolve(
                    "img",
                    event.getEventDescription()
                )
            val renderValues: Map<String, Any> = RenderValues.renderValueMap


            // Only paths that start with a slash are prefixed with the event id; for example, an
            // id of 7 and a path of /a.png give /7/a.png. Any other path gives null.
            if (imagePath.startsWith("/")) {

                return "/" + event.getEid() + imagePath
            }

            return null
        }
    }
}
