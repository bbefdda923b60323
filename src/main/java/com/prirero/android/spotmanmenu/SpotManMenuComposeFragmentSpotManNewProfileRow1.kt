/*
 * Click callback that forwards a track's items and payload, with the fragment's context, to
 * NavEventHandler; the second argument is null.
 */
package com.prirero.android.spotmanmenu

import shared.NavEventHandler
import shared.SpotRowTrack

internal class SpotManMenuComposeFragmentSpotManNewProfileRow1(
    private val track: SpotRowTrack,
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        val track = track
        NavEventHandler.handle(track.items, null, track.payload, fragment.context)
    }
}
