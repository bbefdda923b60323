/*
 * Pins the constrained item's start and end to the given reference's end, so with default bias it
 * centers on that edge.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item11(private val node: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(host: ConstrainScope) {
        host.start.linkTo(node.end)
        host.end.linkTo(node.end)
    }
}
