/*
 * Returns at once; MutateEmpty passes it as the empty mutex block.
 */
package com.prirero.android.spotmanmenu

internal suspend fun SpotManMenuComposeFragment.emptyBlock() {
}
