package com.prirero.android.spotmanmenu

import shared.LayoutReferences
import shared.ListenerHost

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item8(private val node: LayoutReferences.Reference) : (ListenerHost) -> Unit {
    override fun invoke(host: ListenerHost) {
        // Links just the start to the reference target, leaving end unset.
        ListenerHost.link(host.start, node.target)
    }
}
