/*
 * Semantics block that puts a fixed test tag on the menu content node so tests can locate it.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object SpotManMenuComposeFragmentSpotManList1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "SpotMan Menu Content"
    }
}
