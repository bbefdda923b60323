package com.prirero.android.spotmanmenu

import shared.LayoutReferences
import shared.ListenerHost

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item4(private val node: LayoutReferences.Reference) : (ListenerHost) -> Unit {
    override fun invoke(host: ListenerHost) {
        // Only the start edge links to the reference target; end stays unlinked.
        ListenerHost.link(host.start, node.target)
    }
}
