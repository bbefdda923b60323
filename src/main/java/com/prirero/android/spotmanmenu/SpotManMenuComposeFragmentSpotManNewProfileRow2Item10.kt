/*
 * Constraint block that links both the start and end of the constrained item to the reference's
 * end, centering it on that edge.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item10(private val node: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(host: ConstrainScope) {
        host.start.linkTo(node.end)
        host.end.linkTo(node.end)
    }
}
