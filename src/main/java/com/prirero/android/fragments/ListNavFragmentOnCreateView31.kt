/*
 * On a failure, reports the error, stops the refresh spinner and reloads items.
 */
package com.prirero.android.fragments

import common.ErrorReporter

internal suspend fun ListNavFragment.OnCreateView3(e: Throwable) {
    ErrorReporter.report(e)
    navView.header().refreshLayout.isRefreshing = false
    navView.reloadItems()
}
