/*
 * Transition condition that matches every pair of entries, even when the first entry is null.
 */
package com.prirero.android.spotmanmenu

import shared.Transitions

internal object SpotManMenuComposeFragmentAlwaysTrue : Transitions.Condition {
    override fun matches(
        first: Transitions.Entry?,
        second: Transitions.Entry,
    ) = true
}
