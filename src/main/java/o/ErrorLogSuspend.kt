/*
 * Reports a caught throwable to ErrorReporter as text prefixed with "Error".
 */
package o

import common.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorLogSuspend {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        ErrorReporter.report("Error $e")
    }
}
