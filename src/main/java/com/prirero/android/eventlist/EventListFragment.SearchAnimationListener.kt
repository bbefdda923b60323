/*
 * Animator listener that, once a search animation ends, either hides the fragment's search layout
 * or hides its back, search, accounts and legal buttons, depending on the flag it holds.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import common.ViewHelper

class SearchAnimationListener internal constructor(
    private val hideMenu: Boolean,
    private val fragment: EventListFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // When hideMenu is false, only the search layout is hidden and the menu buttons are left
        // as they are.
        if (!hideMenu) {
            ViewHelper.hide(fragment.binding.searchLayout)
        } else {
            fragment.backButton.setVisible(false, false)
            fragment.searchButton.setVisible(false)
            fragment.accountsButton.setVisible(false)
            fragment.legalButton.setVisible(false)
        }
    }
}
