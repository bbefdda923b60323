package com.prirero.android.fragments

import core.ErrorReporter

/**
 * Only forwards the error to ErrorReporter; any recovery belongs to the caller.
 */
internal class LoadErrorHandler {

    suspend fun handle(e: Throwable) {
        ErrorReporter.handleError(e)
    }
}
