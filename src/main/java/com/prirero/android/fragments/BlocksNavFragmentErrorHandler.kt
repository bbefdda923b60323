/*
 * Empties the fragment's block list before reporting the error, so the clearing never depends on
 * reporting.
 */
package com.prirero.android.fragments

import common.ErrorReporter

internal class BlocksNavFragmentErrorHandler(val fragment: BlocksNavFragment) {
    suspend fun handle(error: Throwable) {
        fragment.blocks = emptyList()
        ErrorReporter.report(error)
    }
}
