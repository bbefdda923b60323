package com.prirero.android.bottombar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Identical consecutive data is not remapped. A failing load or mapping ends collection and leaves
 * the current items as they are.
 */
internal suspend fun BottomNavigationViewModel.fetchSource(scope: CoroutineScope?) {
    // Loads the data source as a flow: its enum values, or the result of a GET or POST request
    sourceLoader
        .load<Any>()
        .distinctUntilChanged()
        .map { data -> toNavigationItems(data) }
        .catch { }
        .collect { items -> setNavigationItems(items) }
}
