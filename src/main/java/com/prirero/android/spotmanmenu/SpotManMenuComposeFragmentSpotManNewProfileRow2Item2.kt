package com.prirero.android.spotmanmenu

import shared.ListenerHost

internal object SpotManMenuComposeFragmentSpotManNewProfileRow2Item2 : (ListenerHost) -> Unit {
    override fun invoke(host: ListenerHost) {
        // Links start to the parent's anchor instead of a sibling reference.
        ListenerHost.link(host.start, host.parent.anchor)
    }
}
