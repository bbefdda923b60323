/*
 * Places the item right after the supplied reference by anchoring its start to that reference's
 * end edge.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item8(private val node: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(host: ConstrainScope) {
        host.start.linkTo(node.end)
    }
}
