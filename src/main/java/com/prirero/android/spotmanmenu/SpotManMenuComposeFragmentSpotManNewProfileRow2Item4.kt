/*
 * Constraint block that starts the item where the given reference ends, leaving its end edge
 * unconstrained.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item4(private val node: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(host: ConstrainScope) {
        host.start.linkTo(node.end)
    }
}
