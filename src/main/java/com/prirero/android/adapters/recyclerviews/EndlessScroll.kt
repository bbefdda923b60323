package com.prirero.android.adapters.recyclerviews

/** A list that loads its next page on demand; isBusy() is true while a page is loading. */
interface EndlessScroll {
    fun loadMore(params: Map<String, Any>)

    fun isBusy(): Boolean
}
