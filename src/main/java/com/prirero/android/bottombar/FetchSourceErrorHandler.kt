package com.prirero.android.bottombar

import common.ErrorReporter

/**
 * Reports errors raised while fetching the navigation source.
 */
class FetchSourceErrorHandler{
    /**
     * Only reports the error; it is not rethrown to the caller.
     */
    internal operator fun invoke(error: Throwable){
        ErrorReporter.report(error)
    }
}
