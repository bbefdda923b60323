package com.prirero.android.spotmanmenu

import shared.LayoutReferences
import shared.ListenerHost

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2Item12(private val node: LayoutReferences.Reference) : (ListenerHost) -> Unit {
    override fun invoke(host: ListenerHost) {
        // Only start links to the target; end is left unlinked here.
        ListenerHost.link(host.start, node.target)
    }
}
