/*
 * Passes a thrown error to the shared error logger and does not rethrow it.
 */
package com.prirero.android.models.block

import common.ErrorLogger

internal fun handleLazyBlockDataError(error: Throwable) {
    ErrorLogger.log(error)
}
