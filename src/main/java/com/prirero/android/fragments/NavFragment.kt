package com.prirero.android.fragments

import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc

/**
 * A nav doc's screen (NavFrg) that holds the view it shows: the view (a NavDocView or a
 * presenter) hands itself to the fragment when it is built.
 */
abstract class NavFragment<ND : NavDoc, V>(contentLayoutId: Int = 0) : NavFrg<ND>(contentLayoutId) {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    var navView: V = null as V

    fun setNavView(navView: V) {
        this.navView = navView
    }

    /** Shows another version of the doc, e.g. one reloaded after it changed. */
    fun setNavDoc(navDoc: ND?) {
        _navDoc = navDoc
    }

    /** How a list screen groups its rows; a DecoratedNavDoc's "decoration". */
    enum class DecorationType {
        PlainDecoration,
        IndexedDecoration,
        GroupedDecoration
    }
}
