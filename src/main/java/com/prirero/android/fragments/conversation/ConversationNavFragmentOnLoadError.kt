/*
 * Passes a failed load to the shared error reporter and does nothing else.
 */
package com.prirero.android.fragments.conversation

import common.ErrorReporter

internal suspend fun ConversationNavFragment.onLoadError(exception: Throwable) {
    ErrorReporter.reportError(exception)
}
