package com.prirero.android.models.ds

import common.rethrowRequestCancelled
import kotlinx.coroutines.flow.FlowCollector

/** Called when we get an error from the reload flow. */
class ReloadErrorHandler {
    suspend fun onError(collector: FlowCollector<*>, e: Throwable) {
        // Nothing is emitted to the collector, so any error not rethrown here ends the reload with
        // no value.
        e.rethrowRequestCancelled()
    }
}
