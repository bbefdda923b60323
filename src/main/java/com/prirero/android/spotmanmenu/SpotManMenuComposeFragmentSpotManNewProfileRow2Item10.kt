package com.prirero.android.spotmanmenu

import shared.LayoutReferences
import shared.ListenerHost

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item10(private val node: LayoutReferences.Reference) : (ListenerHost) -> Unit {
    override fun invoke(host: ListenerHost) {
        // Both start and end link to the same reference target.
        ListenerHost.link(host.start, node.target)
        ListenerHost.link(host.end, node.target)
    }
}
