package com.prirero.android.fragments.agenda

import common.SourceRepository
import common.ErrorReporter

// Sends the calendar GET before the stored answers are read, so a fresh answer is saved for them;
// failures are reported, not thrown, and the stored copy still shows.
internal suspend fun loaderStart(
        repository: SourceRepository,
        url: String,
        headers: Map<String, String>,
        cacheEnabled: Boolean
) {
    try {
        repository.client.request("GET", url, null, headers, cacheEnabled)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
