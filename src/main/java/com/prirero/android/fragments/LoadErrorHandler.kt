/*
 * Passes each throwable it receives to ErrorReporter.handleError and then returns.
 */
package com.prirero.android.fragments

import common.ErrorReporter

internal class LoadErrorHandler {

    suspend fun handle(e: Throwable) {
        ErrorReporter.handleError(e)
    }
}
