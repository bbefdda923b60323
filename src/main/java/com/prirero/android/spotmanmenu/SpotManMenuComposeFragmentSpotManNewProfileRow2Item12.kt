/*
 * Constraint block that places the item directly after the given reference by linking its start to
 * that reference's end.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item12(private val node: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(host: ConstrainScope) {
        host.start.linkTo(node.end)
    }
}
