/*
 * Click callback that hands a menu row's nav events and payload, plus the fragment's context, to
 * NavEventHandler.
 */
package com.prirero.android.spotmanmenu

import shared.MenuRowItem
import shared.NavEventHandler

internal class SpotManMenuComposeFragmentSpotManItemRow4(
    private val item: MenuRowItem,
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        NavEventHandler.handle(item.navEvents, null, item.payload, fragment.context)
    }
}
