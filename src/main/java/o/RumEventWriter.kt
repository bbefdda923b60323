/*
 * After an event's bytes are written, a view event is also written to its own file. Action,
 * resource, error and long-task events report their view id and type to the registered monitor,
 * and any other event does nothing.
 */
package o

import com.datadog.android.rum.internal.monitor.EventType
import com.datadog.android.rum.model.ActionEvent
import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.LongTaskEvent
import com.datadog.android.rum.model.ResourceEvent
import com.datadog.android.rum.model.ViewEvent
import java.io.File

class RumEventWriter(
    orchestrator: StorageOrchestrator,
    serializer: EventSerializer<Any>,
    decorator: PayloadDecorator,
    fileHandler: StorageFileHandler,
    logger: SdkLogger,
    private val file: File
) : BatchWriter<Any>(orchestrator, serializer, decorator, fileHandler, logger) {

    override fun onDataWritten(event: Any, data: ByteArray) {
        if (event is ViewEvent) {
            // View events report nothing to the monitor; their bytes are written to the file
            // instead.
            getWriter().write(file, data, false, null)
        } else if (event is ActionEvent) {
            event.view.id.report(EventType.ACTION)
        } else if (event is ResourceEvent) {
            event.view.id.report(EventType.RESOURCE)
        } else if (event is ErrorEvent) {
            // A null or false isCrash value is reported, and only an explicit true is skipped.
            if (event.error.isCrash != true) {
                event.view.id.report(EventType.ERROR)
            }
        } else if (event is LongTaskEvent) {
            // Only an explicit true counts as a frozen frame; a null value is reported as
            // LONG_TASK.
            if (event.longTask.isFrozenFrame == true) {
                event.view.id.report(EventType.FROZEN_FRAME)
            } else {
                event.view.id.report(EventType.LONG_TASK)
            }
        }
    }

    /**
     * Reports this id and [type] to the current monitor, if it accepts events.
     */
    private fun String.report(type: EventType) {
        val monitor = MonitorRegistry.get()
        // Monitors that are not an EventAwareMonitor receive nothing.
        if (monitor is EventAwareMonitor) {
            monitor.onEventSent(this, type)
        }
    }
}
