package com.prirero.android.spotmanmenu

import shared.SemanticsReceiver
import shared.SemanticsTags

internal object SpotManMenuComposeFragmentSpotManList1 : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver) {
        // Fixed semantics tag for the menu content; tag lookups must use this exact string.
        SemanticsTags.setTag(receiver, "SpotMan Menu Content")
    }
}
