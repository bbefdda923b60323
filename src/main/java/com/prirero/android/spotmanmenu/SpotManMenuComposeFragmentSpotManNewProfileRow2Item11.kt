package com.prirero.android.spotmanmenu

import shared.LayoutReferences
import shared.ListenerHost

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item11(private val node: LayoutReferences.Reference) : (ListenerHost) -> Unit {
    override fun invoke(host: ListenerHost) {
        // Links both edges to this one target, not just the start.
        ListenerHost.link(host.start, node.target)
        ListenerHost.link(host.end, node.target)
    }
}
