package com.prirero.android.fragments

/**
 * Runs when the filter screen broadcasts that the sessions' selected filters were cleared: the
 * pager's lists are filtered again with the now empty filters document.
 */
class ClearSelectedFiltersTask(private val fragment: SessionsNavFragment) {

    fun execute() {
        fragment.navView?.filterWith(fragment.filtersDocument)
    }
}
