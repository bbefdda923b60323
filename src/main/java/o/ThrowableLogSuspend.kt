/*
 * Reports a caught throwable to ErrorReporter as the throwable object itself, not as text.
 */
package o

import common.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal class ThrowableLogSuspend {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        ErrorReporter.report(e)
    }
}
