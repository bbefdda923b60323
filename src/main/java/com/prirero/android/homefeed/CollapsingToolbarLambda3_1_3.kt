/*
 * Text-change callback that stores each new string in the holder's searchQuery, replacing the
 * previous value.
 */
package com.prirero.android.homefeed

import com.prirero.android.homefeed.HomeFeedComposeFragment.BlocksListStateHolder

internal class CollapsingToolbarLambda3_1_3(private val holder: BlocksListStateHolder) : Function1<String, Unit> {
    override fun invoke(it: String) {
        holder.searchQuery.value = it
    }
}
