/*
 * Constraint block that aligns the item's start with its parent's start edge.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope

internal object SpotManMenuComposeFragmentSpotManNewProfileRow2Item2 : (ConstrainScope) -> Unit {
    override fun invoke(host: ConstrainScope) {
        host.start.linkTo(host.parent.start)
    }
}
