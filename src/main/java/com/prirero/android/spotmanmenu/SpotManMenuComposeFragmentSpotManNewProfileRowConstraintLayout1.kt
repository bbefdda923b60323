/*
 * Semantics callback passing the receiver to LayoutSemantics.setLayoutInfo; the focus action must
 * also be a ChildMeasureScope, or the cast throws.
 */
package com.prirero.android.spotmanmenu

import shared.ChildMeasure.ChildMeasureScope
import shared.LayoutSemantics
import shared.MoveFocusAction
import shared.SemanticsReceiver

class SpotManMenuComposeFragmentSpotManNewProfileRowConstraintLayout1(private val moveFocusAction: MoveFocusAction) : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver) {
        LayoutSemantics.setLayoutInfo(receiver, moveFocusAction as ChildMeasureScope)
    }
}
