package core

import common.ErrorReporter

/**
 * Reports an error thrown by a flow.
 */
internal suspend fun reportFlowError(error: Throwable){
    // Only reports the error, so the failure does not propagate further.
    ErrorReporter.reportError(error)
}
